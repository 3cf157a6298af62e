package garteto

/**
 * Suspend steps of the drug price, member search, grant access and configuration flows. No code in
 * the tree calls them yet: they are in RequestCoroutineUncreated, out of the build, and move back
 * unchanged once something calls them. The library functions it once held are in
 * RequestCoroutineLibraryCopies.
 */
public object RequestCoroutine {
}
