package garteto

// The feedback form's view model (ViewModelCreator builds it with the member repository) under its other name.
typealias FeedbackViewModel = FeedTypeViewModel
