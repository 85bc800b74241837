/*
 * Reads an installed package's signing signatures, and deletes whole DeletableSpan ranges around a
 * collapsed cursor so that no such span is left partly deleted. The deletion first finds the range
 * to remove, either by counting code points so surrogate pairs stay together or by plain char
 * offsets. It then widens that range to cover every DeletableSpan it touches and deletes it inside
 * one batch edit on the given connection.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.Editable;
import android.text.Selection;

/**
 * Each instance is tagged with a kind. The constants cover kinds 1 to 8.
 */
public class EditorHelper {
    public static final EditorHelper KIND_1 = new EditorHelper(1);
    public static final EditorHelper KIND_2 = new EditorHelper(2);
    public static final EditorHelper KIND_3 = new EditorHelper(3);
    public static final EditorHelper KIND_4 = new EditorHelper(4);
    public static final EditorHelper KIND_5 = new EditorHelper(5);
    public static final EditorHelper KIND_6 = new EditorHelper(6);
    public static final EditorHelper KIND_7 = new EditorHelper(7);
    public static final EditorHelper KIND_8 = new EditorHelper(8);
    public final int kind;

    public EditorHelper(int i) {
        this.kind = i;
    }

    public Signature[] getSigningSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES, so the returned info carries the signatures
        // array; an unknown package throws NameNotFoundException.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    /**
     * Returns true only when at least one DeletableSpan overlapped the range and the widened range
     * was deleted. A null editable, a negative offset or length, a missing selection or a
     * non-empty selection all return false and change nothing.
     */
    public static boolean deleteSpansAround(EditConnection ic, Editable editable, int offset, int length, boolean deleteGraphemeClusters) {
        int start;
        int i;
        if (editable != null && offset >= 0 && length >= 0) {
            int start2 = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            if (start2 != -1 && end != -1 && start2 == end) {
                if (deleteGraphemeClusters) {
                    // Walks back offset code points from the cursor, and a surrogate pair counts
                    // once. In "ab" plus an emoji at chars 2-3, with the cursor at 4 and offset 1,
                    // start goes to 3 and then 2, so two chars are covered.
                    int deleteBefore = Math.max(offset, 0);
                    int len = editable.length();
                    if (start2 < 0 || len < start2 || deleteBefore < 0) {
                        start = -1;
                    } else {
                        start = start2;
                        boolean checkPreviousSurrogate = false;
                        while (true) {
                            if (deleteBefore == 0) {
                                break;
                            }
                            start--;
                            if (start >= 0) {
                                char u16 = editable.charAt(start);
                                if (checkPreviousSurrogate) {
                                    // A low surrogate not preceded by a high surrogate sets start
                                    // to -1, which ends the walk and makes the method return
                                    // false.
                                    if (!Character.isHighSurrogate(u16)) {
                                        start = -1;
                                        break;
                                    }
                                    deleteBefore--;
                                    checkPreviousSurrogate = false;
                                } else if (!Character.isSurrogate(u16)) {
                                    deleteBefore--;
                                } else {
                                    // A high surrogate met first, with no low surrogate after it,
                                    // is unpaired and likewise gives -1.
                                    if (Character.isHighSurrogate(u16)) {
                                        start = -1;
                                        break;
                                    }
                                    checkPreviousSurrogate = true;
                                }
                            } else {
                                // Reaching the start of the text stops at 0 with fewer code points
                                // than asked, unless the walk stopped after a low surrogate whose
                                // high surrogate is missing.
                                if (checkPreviousSurrogate) {
                                    start = -1;
                                } else {
                                    start = 0;
                                }
                                break;
                            }
                        }
                    }
                    // Walks forward length code points the same way: a high surrogate must be
                    // followed by a low one, and running off the end clamps to the text length
                    // unless that cuts a pair.
                    int deleteAfter = Math.max(length, 0);
                    int len2 = editable.length();
                    if (end < 0 || len2 < end || deleteAfter < 0) {
                        i = -1;
                    } else {
                        i = end;
                        boolean checkNextSurrogate = false;
                        while (true) {
                            if (deleteAfter == 0) {
                                end = i;
                                break;
                            }
                            if (i < len2) {
                                char u162 = editable.charAt(i);
                                if (checkNextSurrogate) {
                                    if (!Character.isLowSurrogate(u162)) {
                                        i = -1;
                                        break;
                                    }
                                    i++;
                                    deleteAfter--;
                                    checkNextSurrogate = false;
                                } else if (!Character.isSurrogate(u162)) {
                                    i++;
                                    deleteAfter--;
                                } else {
                                    if (Character.isLowSurrogate(u162)) {
                                        i = -1;
                                        break;
                                    }
                                    i++;
                                    checkNextSurrogate = true;
                                }
                            } else {
                                i = checkNextSurrogate ? -1 : len2;
                                break;
                            }
                        }
                    }
                    start2 = start;
                    end = i;
                    // Either bound at -1 means a broken surrogate pair, so nothing is deleted.
                    if (start2 == -1 || end == -1) {
                        return false;
                    }
                } else {
                    // Without code-point counting, offset and length are plain char counts clamped
                    // to the text: cursor 5, offset 2 and length 10 on 8 chars give 3 to 8.
                    start2 = Math.max(start2 - offset, 0);
                    end = Math.min(end + length, editable.length());
                }
                // Only DeletableSpan objects decide whether anything is deleted; with none in
                // range the method returns false and leaves the text as it is.
                DeletableSpan[] spans = (DeletableSpan[]) editable.getSpans(start2, end, DeletableSpan.class);
                if (spans != null && spans.length > 0) {
                    for (DeletableSpan span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        // Widens the range to the union of all overlapping spans, so a span
                        // covering 1 to 6 with a range of 3 to 4 deletes 1 to 6.
                        start2 = Math.min(spanStart, start2);
                        end = Math.max(spanEnd, end);
                    }
                    int start3 = Math.max(start2, 0);
                    int end2 = Math.min(end, editable.length());
                    // The batch edit groups the delete as one change on the connection.
                    ic.beginBatchEdit();
                    editable.delete(start3, end2);
                    ic.endBatchEdit();
                    return true;
                }
                return false;
            }
            return false;
        }
        return false;
    }
}
