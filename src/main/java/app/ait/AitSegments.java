/*
 * Tracks where every occurrence of one mention string, "@" plus the given prefix, sits inside an
 * edited text. Each AitSegment holds an inclusive start-to-end span. deleteRange and insertText
 * shift, drop or mark spans as broken when the surrounding text changes, so they must receive
 * every edit in order. findByEndPos, findLastStart and hasIntactSegment read only spans that are
 * not marked broken.
 */
package app.ait;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AitSegments {
    public static class AitSegment {
        public int start; // 在整个文本中的开始位置
        public int end; // 在整个文本中的结束位置,包含
        /**
         * Nothing in this class clears the flag once it is set. Broken spans are skipped by every
         * lookup but are still shifted by later edits.
         */
        public boolean broken = false; // 是否已破坏完整性,比如中间插入,一部分删除

        public AitSegment(int start, int end) {
            this.start = start;
            this.end = end;
        }
    }

    public String prefix; // 前缀
    public int anchor; // 锚点
    public List<AitSegment> segments = new ArrayList<>(); // 所有的对应@xxx的segment

    public AitSegments(String prefix, int anchor) {
        // The stored prefix already includes the "@", so every segment length below counts it.
        this.prefix = "@" + prefix;
        this.anchor = anchor;
    }

    public AitSegment addSegment(int start) {
        // End is inclusive: prefix "@Tom " (5 chars) added at 10 spans 10 to 14.
        int end = start + prefix.length() - 1;
        AitSegment segment = new AitSegment(start, end);
        segments.add(segment);
        return segment;
    }

    /**
     * 在@xx 末尾删除
     * 
     * @param lastPos 最后一个字符位置
     */
    public AitSegment findByEndPos(int lastPos) {
        // 储存的tail 是最后一个字符+1
        lastPos -= 1;
        // Returns the first intact segment, in list order, whose inclusive end equals the position
        // minus one. For example, passing 15 matches a span from 10 to 14.
        for (AitSegment segment : segments) {
            if (segment.broken) {
                continue;
            }

            if (segment.end == lastPos) {
                return segment;
            }
        }

        return null;
    }

    /**
     * 查找未被破坏的segment中最前面的开始位置
     * 
     * @return 如果找不到,返回-1
     */
    public int findLastStart() {
        int offset = -1;
        for (AitSegment segment : segments) {
            if (segment.broken) {
                continue;
            }

            // Keeps the smallest start seen, so the result is the earliest intact segment. For
            // example, intact starts 20 and 5 give 5.
            if (offset != -1 && segment.start >= offset) {
                continue;
            }

            offset = segment.start;
        }
        return offset;
    }

    /**
     * 删除字符,起始位置在范围内的segment会被删除,交叉的segment会被破坏
     * 
     * @param start 删除范围的结束位置
     * @param count 删除的字符数
     */
    public void deleteRange(int start, int count) {
        // start is the exclusive end of the removed range, so begin is its first removed index.
        // For example, start 15 with count 3 removes 12 to 14.
        int begin = start - count;
        Iterator<AitSegment> iterator = segments.iterator();
        // An explicit iterator lets a segment whose start was removed be dropped inside the loop
        // without a ConcurrentModificationException.
        while (iterator.hasNext()) {
            AitSegment segment = iterator.next();
            // 删除位置在segment开头之前
            if (start <= segment.start) {
                // The span lies at or after the removed range, so both ends shift left. With the
                // example above, a span from 20 to 24 becomes 17 to 21.
                segment.start -= count;
                segment.end -= count;
            } else if (begin <= segment.start) {
                // 删除范围覆盖segment的起始位置
                iterator.remove();
            } else if (begin <= segment.end) {
                // The removal begins after the span's first character, so the span stays but is
                // shortened and marked broken. Spans that end before begin are left alone, and a
                // removal that covers a span's start drops that span.
                segment.broken = true;
                segment.end -= count;
            }
        }
    }

    public void insertText(int start, String text) {
        // A null text leaves every span unchanged.
        if (text == null) {
            return;
        }
        int count = text.length();
        for (AitSegment segment : segments) {
            // 插入位置在segment开头之前
            if (start <= segment.start) {
                // Inserting at or before a span's first character pushes the whole span right by
                // the inserted length.
                segment.start += count;
                segment.end += count;
            } else if (start <= segment.end) {
                // 插入位置在segment之间
                segment.end += count;
                // An insertion after the start and up to the inclusive end lands inside the
                // mention. The span grows to cover the new text but is no longer treated as
                // intact.
                segment.broken = true;
            }
            // 插入位置在segment之后
        }
    }

    /**
     * 是否存在完整的segment
     * 
     * @return 存在返回true,否则返回false
     */
    public boolean hasIntactSegment() {
        if (segments.size() == 0) {
            return false;
        }
        for (AitSegment segment : segments) {
            // One intact segment is enough to return true; an empty list returns false.
            if (!segment.broken) {
                return true;
            }
        }
        return false;
    }
}
