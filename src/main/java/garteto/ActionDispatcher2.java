/*
 * Applies one argument to the bound receiver inherited from ReflectiveFunctionReference, with the
 * behavior chosen by the kind fixed at construction. Kinds 0 to 5 handle a panel's visibility
 * change, a notification text, an await on a closeable resource, a child cancellation, a
 * context-menu request and a listener registration. Any other kind turns a key event into
 * committed text or an editor action on a KeyboardEventHandler. Each branch casts the argument
 * directly, so its runtime type must match the kind. The keyboard branch returns a Boolean saying
 * whether the event was consumed, kind 2 returns what awaitClose returns, and the others return
 * UnitResult.INSTANCE.
 */
package garteto;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

public final class ActionDispatcher2 extends ReflectiveFunctionReference implements SingleArgFunction {
    /**
     * Values 0 to 5 have their own case in invoke; every other value, negative ones included,
     * takes the keyboard branch.
     */
    public final int kind;

    public ActionDispatcher2(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, int extraFlags, int kind) {
        super(arity, boundReceiver, owner, name, signature, flags, extraFlags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object) {
        int kind = this.kind;
        boolean handled = false;
        UnitResult unit = UnitResult.INSTANCE;
        // Filled only by the last lookup tier of the keyboard branch; it stays null when no key
        // combination there matches.
        EditorAction action = null;
        Object receiver = this.receiver;
        switch (kind) {
            case 0: {
                boolean visible = (Boolean) object;
                SearchPanel panel = (SearchPanel) receiver;
                OpenHashSet entries = panel.entries;
                // Showing runs onShow and nothing else; hiding launches per-entry work if an item
                // is selected, then empties the set and runs onHide.
                if (visible) {
                    panel.onShow();
                } else {
                    // Without a selected item the entries are dropped without launching anything
                    // for them.
                    if (panel.selectedItem != null) {
                        Object[] elements = entries.elements;
                        long[] metadata = entries.metadata;
                        // The scan runs from group 0 up to metadata.length - 2; with fewer than
                        // two metadata words there is nothing to visit.
                        int lastIndex = metadata.length - 2;
                        if (lastIndex >= 0) {
                            int groupIndex = 0;
                            while (true) {
                                long group = metadata[groupIndex];
                                // groups without any occupied slot are skipped
                                if ((~group << 7 & group & 0x8080808080808080L) != -9187201950435737472L) {
                                    // For every group before the last, groupIndex - lastIndex is
                                    // negative, its complement is non-negative and the shift
                                    // yields 0, giving 8 slots; on the last group the difference
                                    // is 0, ~0 is -1, -1 >>> 31 is 1, and only 7 slots are
                                    // examined.
                                    int slotCount = 8 - (~(groupIndex - lastIndex) >>> 31);
                                    for (int slot = 0; slot < slotCount; slot++) {
                                        // a metadata byte below 0x80 marks an occupied slot
                                        if ((group & 0xffL) < 128L) {
                                            // Slot positions are flat: group 2, slot 5 reads
                                            // elements[21].
                                            PanelEntry entry = (PanelEntry) elements[(groupIndex << 3) + slot];
                                            // One coroutine per occupied entry, each given the
                                            // panel and that entry.
                                            CoroutineLauncher.launch(panel.getScope(), null, null, new SuspendHandlerLambda(panel, entry, null, 0), 3);
                                        }
                                        group >>= 8;
                                    }
                                    // Only the last group has fewer than 8 slots, so the scan ends
                                    // right after it.
                                    if (slotCount != 8) {
                                        break;
                                    }
                                }
                                if (groupIndex == lastIndex) {
                                    break;
                                }
                                groupIndex++;
                            }
                        }
                    }
                    // Cleared only after the scan, since the launched tasks were each handed their
                    // entry while iterating; clearing first would leave nothing to visit.
                    entries.clear();
                    panel.onHide();
                }
                return unit;
            }
            case 1: {
                String text = (String) object;
                // A null text fails this check, so nothing is launched for it.
                RuntimeChecks.checkParameterNotNull("p0", text);
                NotificationViewModel viewModel = (NotificationViewModel) receiver;
                // The work runs in the view model's own scope rather than the caller's.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new AlertsNotificationCoroutine(viewModel, text, null, 2), 3);
                return unit;
            }
            case 2: {
                SuspendContinuation continuation = (SuspendContinuation) object;
                // The value from awaitClose is returned as is, unlike the other non-keyboard
                // branches, which return unit.
                return ((CloseableResource) receiver).awaitClose(continuation);
            }
            case 3: {
                Throwable cause = (Throwable) object;
                ((ChildHandleNode) receiver).onChildCancelled(cause);
                return unit;
            }
            case 4: {
                long packed = ((FloatPacking) object).packed;
                ContextMenuHost host = (ContextMenuHost) receiver;
                // The resolver is read from the host's node-local value for MenuStateKey at the
                // moment of the call.
                ParamResolver resolver = (ParamResolver) NodeLocals.currentValueOf(host, MenuStateKey.INSTANCE);
                // With no resolver available the request is silently ignored.
                if (resolver != null) {
                    ContextMenuOpener opener = new ContextMenuOpener(host, packed);
                    CoroutineLauncher.launch(host.getScope(), null, null, new CoroutineTask(host, resolver, opener, null, 29), 3);
                }
                return unit;
            }
            case 5: {
                // Registration only appends to the receiver's listener collection; how duplicates
                // are treated is up to that collection.
                SingleArgFunction listener = (SingleArgFunction) object;
                ((ListenerHolder) receiver).listeners.add(listener);
                return unit;
            }
            default: {
                KeyEvent keyEvent = ((KeyEventHolder) object).event;
                KeyboardEventHandler handler = (KeyboardEventHandler) receiver;
                ComposingState composingState = handler.compositionState;
                boolean editable = handler.editable;
                CommitTextCommand command;
                // getAction() == 0 is KeyEvent.ACTION_DOWN; only key-down events whose Unicode
                // value is not an ISO control character are candidates for text.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner deadKeyState = handler.deadKeyState;
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // The top bit is KeyCharacterMap.COMBINING_ACCENT; masking with 0x7fffffff
                    // stores the accent itself and this press yields no text.
                    if ((0x80000000 & unicodeChar) != 0) {
                        // a dead key is kept until the next character arrives
                        deadKeyState.pendingDeadKey = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer pendingDeadKey = deadKeyState.pendingDeadKey;
                        // A stored accent is used once: it is cleared before combining, whatever
                        // the outcome.
                        if (pendingDeadKey != null) {
                            deadKeyState.pendingDeadKey = null;
                            int deadChar = KeyCharacterMap.getDeadChar(pendingDeadKey, unicodeChar);
                            Integer combined = deadChar;
                            // getDeadChar returns 0 when the accent and character do not combine;
                            // the plain character is then used and the accent is lost.
                            if (deadChar == 0) {
                                combined = null;
                            }
                            codePoint = combined != null ? combined.intValue() : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        int codePointValue = codePoint;
                        // appendCodePoint writes supplementary characters as a surrogate pair, so
                        // the text may be two chars long.
                        String text = new StringBuilder().appendCodePoint(codePointValue).toString();
                        command = new CommitTextCommand(text, 1);
                    } else {
                        command = null;
                    }
                } else {
                    command = null;
                }
                // A printable key never reaches the shortcut tables; when the field is not
                // editable its text is discarded and the method returns false.
                if (command != null) {
                    if (editable) {
                        handler.applyEdit(ResponseStatusHelper.toEdit(command));
                        // The composing text is dropped once real text is committed.
                        composingState.composingText = null;
                        handled = true;
                    }
                } else if (AppContext.getType(keyEvent) == 2) {
                    EditorAction resolved;
                    // Three tiers are tried in order, each only when the one before found nothing.
                    // For Ctrl+Left this tier sees no Alt and gives null, and the next tier's Ctrl
                    // branch yields LEFT_WORD. For Alt+Backspace this tier's Alt branch finds no
                    // arrow key, and the next tier reaches its Alt branch and yields
                    // DELETE_FROM_LINE_START.
                    if (keyEvent.isShiftPressed() && keyEvent.isAltPressed()) {
                        long key = RuntimeChecks.keyOf(keyEvent.getKeyCode());
                        if (KeyCodes.matches(key, LongConstants.DIRECTION_LEFT)) {
                            resolved = EditorAction.SELECT_LINE_LEFT;
                        } else if (KeyCodes.matches(key, LongConstants.DIRECTION_RIGHT)) {
                            resolved = EditorAction.SELECT_LINE_RIGHT;
                        } else if (KeyCodes.matches(key, LongConstants.DIRECTION_UP)) {
                            resolved = EditorAction.SELECT_HOME;
                        } else if (KeyCodes.matches(key, LongConstants.DIRECTION_DOWN)) {
                            resolved = EditorAction.SELECT_END;
                        } else {
                            resolved = null;
                        }
                    } else if (keyEvent.isAltPressed()) {
                        long key = RuntimeChecks.keyOf(keyEvent.getKeyCode());
                        if (KeyCodes.matches(key, LongConstants.DIRECTION_LEFT)) {
                            resolved = EditorAction.LINE_LEFT;
                        } else if (KeyCodes.matches(key, LongConstants.DIRECTION_RIGHT)) {
                            resolved = EditorAction.LINE_RIGHT;
                        } else if (KeyCodes.matches(key, LongConstants.DIRECTION_UP)) {
                            resolved = EditorAction.HOME;
                        } else if (KeyCodes.matches(key, LongConstants.DIRECTION_DOWN)) {
                            resolved = EditorAction.END;
                        } else {
                            resolved = null;
                        }
                    } else {
                        resolved = null;
                    }
                    if (resolved == null) {
                        // Second tier: modifier checks run Shift+Ctrl, then Ctrl, then Shift, then
                        // Alt, so with Shift+Alt held the Shift branch is taken and the Alt branch
                        // is never reached.
                        if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
                            long key = RuntimeChecks.keyOf(keyEvent.getKeyCode());
                            if (KeyCodes.matches(key, LongConstants.DIRECTION_LEFT)) {
                                resolved = EditorAction.SELECT_LEFT_WORD;
                            } else if (KeyCodes.matches(key, LongConstants.DIRECTION_RIGHT)) {
                                resolved = EditorAction.SELECT_RIGHT_WORD;
                            } else if (KeyCodes.matches(key, LongConstants.DIRECTION_UP)) {
                                resolved = EditorAction.SELECT_PREV_PARAGRAPH;
                            } else if (KeyCodes.matches(key, LongConstants.DIRECTION_DOWN)) {
                                resolved = EditorAction.SELECT_NEXT_PARAGRAPH;
                            } else {
                                resolved = null;
                            }
                        } else if (keyEvent.isCtrlPressed()) {
                            long key = RuntimeChecks.keyOf(keyEvent.getKeyCode());
                            if (KeyCodes.matches(key, LongConstants.DIRECTION_LEFT)) {
                                resolved = EditorAction.LEFT_WORD;
                            } else if (KeyCodes.matches(key, LongConstants.DIRECTION_RIGHT)) {
                                resolved = EditorAction.RIGHT_WORD;
                            } else if (KeyCodes.matches(key, LongConstants.DIRECTION_UP)) {
                                resolved = EditorAction.PREV_PARAGRAPH;
                            } else if (KeyCodes.matches(key, LongConstants.DIRECTION_DOWN)) {
                                resolved = EditorAction.NEXT_PARAGRAPH;
                            } else if (KeyCodes.matches(key, LongConstants.DELETE_CHAR_SHORTCUT)) {
                                resolved = EditorAction.DELETE_PREV_CHAR;
                            } else if (KeyCodes.matches(key, LongConstants.DELETE)) {
                                resolved = EditorAction.DELETE_NEXT_WORD;
                            } else if (KeyCodes.matches(key, LongConstants.BACKSPACE)) {
                                resolved = EditorAction.DELETE_PREV_WORD;
                            } else if (KeyCodes.matches(key, LongConstants.DESELECT_SHORTCUT)) {
                                resolved = EditorAction.DESELECT;
                            } else {
                                resolved = null;
                            }
                        } else if (keyEvent.isShiftPressed()) {
                            long key = RuntimeChecks.keyOf(keyEvent.getKeyCode());
                            if (KeyCodes.matches(key, LongConstants.MOVE_HOME)) {
                                resolved = EditorAction.SELECT_LINE_START;
                            } else if (KeyCodes.matches(key, LongConstants.MOVE_END)) {
                                resolved = EditorAction.SELECT_LINE_END;
                            } else {
                                resolved = null;
                            }
                        } else if (keyEvent.isAltPressed()) {
                            long key = RuntimeChecks.keyOf(keyEvent.getKeyCode());
                            if (KeyCodes.matches(key, LongConstants.BACKSPACE)) {
                                resolved = EditorAction.DELETE_FROM_LINE_START;
                            } else if (KeyCodes.matches(key, LongConstants.DELETE)) {
                                resolved = EditorAction.DELETE_TO_LINE_END;
                            } else {
                                resolved = null;
                            }
                        } else {
                            resolved = null;
                        }
                        if (resolved == null) {
                            // Third tier: with Ctrl and Shift together, Z alone maps here, to
                            // REDO.
                            if (keyEvent.isCtrlPressed() && keyEvent.isShiftPressed()) {
                                if (KeyCodes.matches(RuntimeChecks.keyOf(keyEvent.getKeyCode()), LongConstants.KEY_Z)) {
                                    action = EditorAction.REDO;
                                }
                            } else if (keyEvent.isCtrlPressed()) {
                                // This tier reads the key through AppContext.getKey(keyEvent)
                                // rather than keyOf on the raw key code.
                                long key = AppContext.getKey(keyEvent);
                                // Ctrl+C and Ctrl+Insert both copy; the other Ctrl letters are
                                // tested only when neither matched.
                                if (!KeyCodes.matches(key, LongConstants.KEY_C) && !KeyCodes.matches(key, LongConstants.INSERT)) {
                                    if (KeyCodes.matches(key, LongConstants.KEY_V)) {
                                        action = EditorAction.PASTE;
                                    } else if (KeyCodes.matches(key, LongConstants.KEY_X)) {
                                        action = EditorAction.CUT;
                                    } else if (KeyCodes.matches(key, LongConstants.KEY_A)) {
                                        action = EditorAction.SELECT_ALL;
                                    } else if (KeyCodes.matches(key, LongConstants.KEY_Y)) {
                                        action = EditorAction.REDO;
                                    } else if (KeyCodes.matches(key, LongConstants.KEY_Z)) {
                                        action = EditorAction.UNDO;
                                    }
                                } else {
                                    action = EditorAction.COPY;
                                }
                            } else if (!keyEvent.isCtrlPressed()) {
                                // Without Ctrl, Shift with navigation keys extends the selection
                                // and Shift+Insert pastes.
                                if (keyEvent.isShiftPressed()) {
                                    long key = RuntimeChecks.keyOf(keyEvent.getKeyCode());
                                    if (KeyCodes.matches(key, LongConstants.DIRECTION_LEFT)) {
                                        action = EditorAction.SELECT_LEFT_CHAR;
                                    } else if (KeyCodes.matches(key, LongConstants.DIRECTION_RIGHT)) {
                                        action = EditorAction.SELECT_RIGHT_CHAR;
                                    } else if (KeyCodes.matches(key, LongConstants.DIRECTION_UP)) {
                                        action = EditorAction.SELECT_UP;
                                    } else if (KeyCodes.matches(key, LongConstants.DIRECTION_DOWN)) {
                                        action = EditorAction.SELECT_DOWN;
                                    } else if (KeyCodes.matches(key, LongConstants.PAGE_UP)) {
                                        action = EditorAction.SELECT_PAGE_UP;
                                    } else if (KeyCodes.matches(key, LongConstants.PAGE_DOWN)) {
                                        action = EditorAction.SELECT_PAGE_DOWN;
                                    } else if (KeyCodes.matches(key, LongConstants.MOVE_HOME)) {
                                        action = EditorAction.SELECT_LINE_START;
                                    } else if (KeyCodes.matches(key, LongConstants.MOVE_END)) {
                                        action = EditorAction.SELECT_LINE_END;
                                    } else if (KeyCodes.matches(key, LongConstants.INSERT)) {
                                        action = EditorAction.PASTE;
                                    }
                                } else {
                                    // No modifier: plain navigation, editing and clipboard keys.
                                    long key = RuntimeChecks.keyOf(keyEvent.getKeyCode());
                                    if (KeyCodes.matches(key, LongConstants.DIRECTION_LEFT)) {
                                        action = EditorAction.LEFT_CHAR;
                                    } else if (KeyCodes.matches(key, LongConstants.DIRECTION_RIGHT)) {
                                        action = EditorAction.RIGHT_CHAR;
                                    } else if (KeyCodes.matches(key, LongConstants.DIRECTION_UP)) {
                                        action = EditorAction.UP;
                                    } else if (KeyCodes.matches(key, LongConstants.DIRECTION_DOWN)) {
                                        action = EditorAction.DOWN;
                                    } else if (KeyCodes.matches(key, LongConstants.DIRECTION_CENTER)) {
                                        action = EditorAction.CENTER;
                                    } else if (KeyCodes.matches(key, LongConstants.PAGE_UP)) {
                                        action = EditorAction.PAGE_UP;
                                    } else if (KeyCodes.matches(key, LongConstants.PAGE_DOWN)) {
                                        action = EditorAction.PAGE_DOWN;
                                    } else if (KeyCodes.matches(key, LongConstants.MOVE_HOME)) {
                                        action = EditorAction.LINE_START;
                                    } else if (KeyCodes.matches(key, LongConstants.MOVE_END)) {
                                        action = EditorAction.LINE_END;
                                    } else if (!KeyCodes.matches(key, LongConstants.ENTER) && !KeyCodes.matches(key, LongConstants.NUMPAD_ENTER)) {
                                        if (KeyCodes.matches(key, LongConstants.BACKSPACE)) {
                                            action = EditorAction.DELETE_PREV_CHAR;
                                        } else if (KeyCodes.matches(key, LongConstants.DELETE)) {
                                            action = EditorAction.DELETE_NEXT_CHAR;
                                        } else if (KeyCodes.matches(key, LongConstants.PASTE)) {
                                            action = EditorAction.PASTE;
                                        } else if (KeyCodes.matches(key, LongConstants.CUT)) {
                                            action = EditorAction.CUT;
                                        } else if (KeyCodes.matches(key, LongConstants.COPY)) {
                                            action = EditorAction.COPY;
                                        } else if (KeyCodes.matches(key, LongConstants.TAB)) {
                                            action = EditorAction.TAB;
                                        }
                                    } else {
                                        action = EditorAction.NEW_LINE;
                                    }
                                }
                            }
                            // Null when the third tier matched nothing, which ends the keyboard
                            // branch with false.
                            resolved = action;
                        }
                    }
                    // An action that requires editing is skipped when the handler is not editable,
                    // and the event then reports not handled.
                    if (resolved != null && (!resolved.requiresEditable || editable)) {
                        // The box starts true and is handed to the runner; whatever value it holds
                        // after the run becomes the method's result.
                        BooleanBox booleanBox = new BooleanBox();
                        booleanBox.value = true;
                        EditActionRunner runner = new EditActionRunner(27, resolved, handler, booleanBox);
                        TextValue current = handler.currentValue;
                        // The runner edits a fresh context built from the current value, the
                        // composing text, a snapshot of the buffer and the shared composing state,
                        // not the handler's value itself.
                        EditContext editContext = new EditContext(current, handler.composing, handler.buffer.snapshot(), composingState);
                        runner.invoke(editContext);
                        boolean sameSelection = SelectionRanges.compareRanges(editContext.selection, current.selection);
                        AnnotatedText composing = editContext.composing;
                        // The sink is called only when the selection or the text differs from the
                        // current value, so actions that change nothing produce no update.
                        if (!sameSelection || !RuntimeChecks.objectsEqual(composing, current.text)) {
                            handler.sink.invoke(TextValue.copyWith(current, composing, editContext.selection, 4));
                        }
                        RepeatState repeatState = handler.repeatState;
                        // Marks repeat handling as active whenever an action ran, if repeat state
                        // exists.
                        if (repeatState != null) {
                            repeatState.active = true;
                        }
                        handled = booleanBox.value;
                    }
                }
                // Autoboxed to Boolean; false unless an action ran and left the box true, or text
                // was committed into an editable field.
                return handled;
            }
        }
    }
}
