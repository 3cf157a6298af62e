/*
 * Command that empties its buffer: applying it replaces the range from 0 to the buffer's current
 * length with empty text through the context.
 */
package garteto;

public final class DeleteAllCommand implements Command {
   @Override
   public final void applyTo(CommandContext cmds) {
      cmds.replace("", 0, ((TextBuffer) cmds.buffer).length());
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof DeleteAllCommand) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return Reflection.getKotlinClass(DeleteAllCommand.class).hashCode();
   }

   @Override
   public final String toString() {
      return "DeleteAllCommand()";
   }
}
