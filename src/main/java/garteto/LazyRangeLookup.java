/*
 * On invoke, finds the text range for a position, clamps both of its ends to the line taken from a
 * lazy value, and returns crossData.valueAt for one end. If one clamped end equals the target, the
 * other end is used. Otherwise the choice depends on the position and on two flags read from the
 * voice manager.
 */
package garteto;

public final class LazyRangeLookup implements ValueProducer {
  public final CrossData crossData;
  public final VoiceSearchManager voice;
  public final Object lazyState;
  public final int position;
  public final int target;

  public LazyRangeLookup(final CrossData crossData, final int position, final int target, final VoiceSearchManager voice, final LazyValue lazyState) {
    this.crossData = crossData;
    this.position = position;
    this.target = target;
    this.voice = voice;
    this.lazyState = lazyState;
  }

  @Override
  public final Object invoke() {
    final CrossData crossData = this.crossData;
    final LayoutData layout = (LayoutData) crossData.layout;
    // Reading the lazy value computes the current line on the first invoke and reuses it on later
    // ones.
    final int currentLine = ((Number) ((kotlin.Lazy) this.lazyState).getValue()).intValue();
    final VoiceSearchManager voice = this.voice;
    final boolean observerRegistered = voice.observerRegistered;
    final boolean crossed = voice.getCrossState() == CrossState.CROSSED;
    final int position = this.position;
    // The long packs two offsets, with the start in the high 32 bits and the end in the low 32
    // bits; start 5 and end 12 arrive as (5L << 32) | 12.
    final long range = layout.getLineOffset(position);
    final TextMapper mapper = layout.mapper;
    // The value is not used.
    final int marker = TextRangeInfo.marker;
    int start = (int) (range >> 32);
    final int startLine = mapper.lineOf(start);
    final int lineCount = mapper.lastLine;
    // A start lying off the current line moves to that line's first offset. If the current line is
    // at or past lastLine, it moves to the first offset of line lastLine - 1 instead.
    if (startLine != currentLine) {
      if (currentLine >= lineCount) {
        start = layout.getOffsetForLine(lineCount - 1);
      }
      else {
        start = layout.getOffsetForLine(currentLine);
      }
    }
    int end = (int) (range & 0xffffffffL);
    // The end is clamped the same way, using the end of the current line or of line lastLine - 1.
    if (mapper.lineOf(end) != currentLine) {
      if (currentLine >= lineCount) {
        end = mapper.getLineEnd(lineCount - 1, false);
      }
      else {
        end = mapper.getLineEnd(currentLine, false);
      }
    }
    final int target = this.target;
    // When one clamped end equals the target, the other end is returned, so the target is never
    // the end that gets reported.
    if (start == target) {
      return crossData.valueAt(end);
    }
    if (end == target) {
      return crossData.valueAt(start);
    }
    // If exactly one of observerRegistered and crossed is true, end is chosen only when position >
    // end; otherwise end is chosen when position >= start. With start 4, end 10 and position 4,
    // the first rule picks start and the second picks end.
    return crossData.valueAt((observerRegistered ^ crossed ? position > end : position >= start) ? end : start);
  }
}
