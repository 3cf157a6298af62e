package garteto

// Callers reach the shared DialogUtils (instance, dialogTheme and its show/hide calls) under this
// name; it is the same class.
typealias DialogManager = DialogUtils
