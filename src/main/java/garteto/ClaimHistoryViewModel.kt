package garteto

// The claims history view model Koin builds (ViewModelCreator case 10) under its other name.
typealias ClaimHistoryViewModel = ClaimHistoryOwner
