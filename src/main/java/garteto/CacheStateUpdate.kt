package garteto

internal suspend fun updateCacheState(owner: CacheOwner, saveToDisk: Boolean) {
    // Nothing is copied or changed while the selection is collapsed, because there is no selected
    // text.
    if (owner.currentValue().selection.isCollapsed) return

    // Copy the selected text to the clipboard, if there is one.
    owner.clipboard?.setEntry(AnnotatedStringSerializer.toClipEntry(TextValues.selectedText(owner.currentValue())))

    // Collapse the selection onto its end, if requested.
    if (saveToDisk) {
        // Using max puts the cursor after the selected range, whichever direction it was made in.
        val compactCutout = owner.currentValue().selection.max
        val insetCutout = CacheOwner.createValue(owner.currentValue().text, ViewModelScope.textRange(compactCutout, compactCutout))
        owner.onValueChange.accept(insetCutout)
        owner.previousSelection = insetCutout.selection
        owner.updateState(CacheState.None)
    }
}
