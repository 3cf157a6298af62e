/*
 * An edit command that writes composing text into an editing buffer. It replaces the active
 * composition, or the selection when there is none, marks the new text as the composition, and
 * then places a collapsed cursor relative to that text. Equality, hashing and toString use only
 * the text and the requested cursor position.
 */
package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class SetComposingTextCommand implements Command {
   public final AnnotatedText annotatedText;
   public final int newCursorPosition;

   public SetComposingTextCommand(String text, int newCursorPosition) {
      AnnotatedText annotated = new AnnotatedText(text);
      this.annotatedText = annotated;
      this.newCursorPosition = newCursorPosition;
   }

   @Override
   public final void apply(CommandContext buffer) {
      int compositionStart = buffer.compositionStart;
      AnnotatedText annotatedText = this.annotatedText;
      int cursor = -1;
      // -1 means there is no active composition, so the selection range is replaced instead.
      if(compositionStart != -1) {
         int compositionEnd = buffer.compositionEnd;
         String text = annotatedText.text;
         String composed = annotatedText.text;
         buffer.replace(text, compositionStart, compositionEnd);
         // Empty text leaves no composition region marked.
         if(composed.length() > 0) {
            buffer.setComposition(compositionStart, composed.length() + compositionStart);
         }
      } else {
         int selectionStart = buffer.selectionStart;
         int selectionEnd = buffer.selectionEnd;
         String text = annotatedText.text;
         String composed = annotatedText.text;
         buffer.replace(text, selectionStart, selectionEnd);
         if(composed.length() > 0) {
            buffer.setComposition(selectionStart, composed.length() + selectionStart);
         }
      }

      int selectionStart = buffer.selectionStart;
      int selectionEnd = buffer.selectionEnd;
      // The cursor is only defined when the selection is collapsed
      if(selectionStart == selectionEnd) {
         cursor = selectionEnd;
      }

      int newCursorPosition = this.newCursorPosition;
      // A positive newCursorPosition counts from the end of the new text, and zero or a negative
      // value counts from its start; the result is clamped to the buffer length. Example: with the
      // cursor at 5 after inserting "abc", a value of 1 gives 5, 3 gives 7 and 0 gives 2. If the
      // selection is not collapsed, the count starts from -1 before clamping.
      int newCursor = StateFlowFactory.coerceIn(newCursorPosition > 0 ? cursor + newCursorPosition - 1 : cursor + newCursorPosition - annotatedText.text.length(), 0, ((CommandData)buffer.gapBuffer).length());
      buffer.setSelection(newCursor, newCursor);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof SetComposingTextCommand)) {
         return false;
      } else {
         String text = this.annotatedText.text;
         SetComposingTextCommand command = (SetComposingTextCommand)other;
         if(!Intrinsics.areEqual(text, command.annotatedText.text)) {
            return false;
         }
         return this.newCursorPosition == command.newCursorPosition;
      }
   }

   @Override
   public final int hashCode() {
      // Built from the same two fields that equals compares, so equal commands hash alike.
      return this.annotatedText.text.hashCode() * 31 + this.newCursorPosition;
   }

   @Override
   public final String toString() {
      return StringBuilderUtils.finish(new StringBuilder("SetComposingTextCommand(text='").append(this.annotatedText.text).append("', newCursorPosition="), this.newCursorPosition, ')');
   }
}
