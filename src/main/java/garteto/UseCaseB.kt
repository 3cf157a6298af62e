package garteto

import com.ixrilix.IxriLix

/** The view model ServiceProvider4 builds at kind 1, index 3, over the drug price repository. */
class UseCaseB(@JvmField val repository: Clock, application: IxriLix) : ViewModelBase(application)
