package garteto

// The drug suggestion screen's fragment under the name its activity tags it by
// (DrugSuggestionActivity adds it with this class's name as tag and back-stack entry).
typealias SuggestionFragment = DrugSuggestionFragment
