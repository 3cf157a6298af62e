package garteto

/** The backend configuration ClientRepository takes (FactoryDispatcher kind 11); no caller reads a member of it. */
class BackendConfig
