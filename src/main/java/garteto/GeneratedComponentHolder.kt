package garteto

/** An activity that makes its own component (see ComponentManager). */
interface GeneratedComponentHolder {
    fun generatedComponent(): Any
}
