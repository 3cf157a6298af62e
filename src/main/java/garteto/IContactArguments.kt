package garteto

/**
 * The arguments of the additional-information (contact) screen, which the vaccine detail screen
 * injects lazily through Koin's inject; it reads none of their members.
 */
interface IContactArguments
