package app.util3

import android.text.SpannableString
import android.text.style.URLSpan
import android.text.util.Linkify
import java.util.Comparator
import java.util.Locale
import java.util.regex.Pattern

object UrlMasker {
		data class LinkInfo(val start: Int, val end: Int, val url: String)

    val domainSuffixes = listOf(
        // common business and tech suffixes
        "international", "education", "university", "photography", "engineering", "consulting",
        "technology", "management", "enterprises", "properties", "solutions", "industries",
        "associates", "foundation", "community", "software", "network", "systems", "company",
        "center", "global", "online", "website", "store", "shop", "cloud", "email", "space",
        "info", "name", "pro", "xyz", "top", "icu", "vip", "xin", "wang", "club", "live",
        "life", "world", "link", "site", "tech", "blog", "news", "wiki", "work", "app", "dev",
        "biz", "mobi", "asia",
        // common gTLD
        "com", "net", "org", "edu", "gov", "mil", "int",
        // common ccTLD
        "cn", "hk", "tw", "uk", "us", "ru", "jp", "kr", "de", "fr", "au", "in", "it", "es",
        "nl", "br", "ca", "mx", "pl", "se", "no", "fi", "dk", "ch", "at", "be", "cz", "gr",
        "pt", "il", "za", "nz", "sg", "my", "th", "vn", "ph", "id", "pk", "ua", "tr", "ar",
        "cl", "ae", "sa", "ie", "co", "io", "ai", "cc", "tv", "me", "ly", "gl", "fm", "to",
        "gg", "ms", "tc", "ws", "bz", "la", "pw", "tk", "ml", "ga", "cf", "so", "st", "sh",
        "ac", "ad", "ag", "am", "as", "do", "is", "by",
    ).sortedByDescending { it.length }

    // 明显是英文代词/常见词的两字母字符串，用来排除被误判的域名
    val twoLetterWords = setOf(
        "am", "as", "at", "be", "by", "do", "id", "in", "is", "it",
        "me", "my", "no", "so", "to", "us"
    )

    val domainSuffixSet: Set<String> = domainSuffixes.toSet()

    const val MAX_SHORT_WORD_LETTERS = 3
    const val MAX_PART_LENGTH = 32

    val suffixPattern = domainSuffixes.joinToString("|")

    // Match likely URLs/domains after whitespace stripping.
    val URL_REGEX = Pattern.compile(
        "(?i)((?:https?://|www\\.)[a-z0-9\\-._~:/?#\\[\\]@!\$&'()*+=%]+|[a-z0-9][a-z0-9\\-]{0,62}(?:\\.[a-z0-9][a-z0-9\\-]{0,62}){0,6}\\.(?:$suffixPattern)(?:/[a-z0-9\\-._~:/?#\\[\\]@!\$&'()*+=%]*)?)"
    )

    // 统计单词数量：连续两个及以上字母视为 word
    fun countWords(text: String): Int {
        var count = 0
        var currentWordLength = 0
        for (ch in text) {
            if (ch.isLetter()) {
                currentWordLength++
            } else {
                if (currentWordLength >= 2) count++
                currentWordLength = 0
            }
        }
        if (currentWordLength >= 2) count++
        return count
    }

    fun findLinkifyLinks(text: String): List<LinkInfo> {
        val spannable = SpannableString(text)
        Linkify.addLinks(spannable, android.text.util.Linkify.WEB_URLS)
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        return spans.mapNotNull { span ->
            val rawStart = spannable.getSpanStart(span)
            val rawEnd = spannable.getSpanEnd(span)
            // Drops spans whose positions are missing or empty before any substring is taken.
            if (rawStart < 0 || rawEnd <= rawStart) return@mapNotNull null
            val sanitized = trimToLink(text, rawStart, rawEnd) ?: return@mapNotNull null
            val compact = text.substring(sanitized.first, sanitized.second)
                .filterNot { it.isWhitespace() }
            if (!isLinkCandidate(text, sanitized.first, sanitized.second, compact)) return@mapNotNull null
            LinkInfo(sanitized.first, sanitized.second, text.substring(sanitized.first, sanitized.second))
        }
    }

    fun findLinks(originText: String): List<LinkInfo> {
        val (compactText, indexMap) = stripWhitespace(originText)
        // Also keeps the index map from being read when there is nothing to match.
        if (compactText.isEmpty()) return emptyList()
        val matcher = URL_REGEX.matcher(compactText)
        val results = mutableListOf<LinkInfo>()
        while (matcher.find()) {
            val rawStart = indexMap[matcher.start()]
            // Maps the last matched char and adds 1 rather than mapping end(), which may equal the
            // compact length and would be out of range.
            val rawEnd = indexMap[matcher.end() - 1] + 1
            val sanitized = trimToLink(originText, rawStart, rawEnd) ?: continue
            val compact = originText.substring(sanitized.first, sanitized.second)
                .filterNot { it.isWhitespace() }
            if (!isLinkCandidate(originText, sanitized.first, sanitized.second, compact)) continue
            results += LinkInfo(
                start = sanitized.first,
                end = sanitized.second,
                url = originText.substring(sanitized.first, sanitized.second),
            )
        }
        return results
    }

	private class RegexLinkOrder : Comparator<LinkInfo> {
		override fun compare(o1: LinkInfo, o2: LinkInfo): Int = o2.start.compareTo(o1.start)
	}

	private class LinkifyLinkOrder : Comparator<LinkInfo> {
		override fun compare(o1: LinkInfo, o2: LinkInfo): Int = o2.start.compareTo(o1.start)
	}

    // 查找“句点 + 空白 + 大写字母”形式的句子边界，例如 Model. Open
    fun hasMixedCaseAfterDot(originText: String, start: Int, end: Int): Boolean {
        var idx = start
        while (idx < end) {
            if (originText[idx] == '.') {
                val next = idx + 1
                if (next < end && originText[next].isWhitespace()) {
                    var pos = next
                    while (pos < originText.length && originText[pos].isWhitespace()) pos++
                    if (pos < originText.length && originText[pos].isUpperCase()) return true
                }
            }
            idx++
        }
        return false
    }

    /**
     * Case-insensitive substring match. Blank entries never match, and an empty list whitelists
     * nothing.
     */
    fun isWhitelisted(url: String, whiteList: List<String>): Boolean {
        if (whiteList.isEmpty()) return false
        val candidate = url.lowercase(Locale.getDefault())
        return whiteList.any { pattern ->
            if (pattern.isBlank()) {
                false
            } else {
                candidate.contains(pattern.lowercase(Locale.getDefault()))
            }
        }
    }

    /**
     * Rejects text like "Model.It" or "Model. It": the TLD is a common two-letter word, and the
     * word after the first dot contains an uppercase letter. All-caps text such as "SITE.IT" is
     * kept.
     */
    fun looksLikeFileName(originText: String, start: Int, end: Int, compactUrl: String): Boolean {
        val suffix = compactUrl.substringBefore('/').substringBefore('?').substringBefore('#')
            .substringAfterLast('.')
            .lowercase(Locale.US)
        val shortWord2 = suffix in twoLetterWords
        if (!shortWord2) return false

        val original = originText.substring(start, end)
        val letters = original.filter { it.isLetter() }
        val isAllUpperWithLen = letters.isNotEmpty() && letters.all { it.isUpperCase() }
        if (isAllUpperWithLen) return false

        val dotIdx = original.indexOf('.')
        if (dotIdx < 0) return false

        var pos = dotIdx + 1
        while (pos < original.length && original[pos].isWhitespace()) pos++
        var end = pos
        while (end < original.length && original[end].isLetter()) end++
        if (end <= pos) return false

        val nextWord = original.substring(pos, end)
        val hasUppercase = nextWord.any { it.isUpperCase() }
        if (!hasUppercase) return false

        return true
    }



    /**
     * True for an ordinary word: at least 2 letters or apostrophes, with no URL punctuation, and
     * not itself a listed suffix. Such tokens are what trimToLink strips.
     */
    fun isPlausibleDomain(token: String): Boolean {
        if (token.length < 2) return false
        if (token.any { it == '.' || it == ':' || it == '/' || it == '?' || it == '#' }) return false
        val lower = token.lowercase(Locale.US)
        if (lower in domainSuffixSet) return false
        return token.all { it.isLetter() || it == '\'' }
    }

    fun isLinkCandidate(originText: String, start: Int, end: Int, compactUrl: String): Boolean {
        if (compactUrl.isEmpty()) return false
        if (start < 0 || end <= start || end > originText.length) return false
        val hasHttpPrefix = if (hasHttpPrefix(compactUrl)) true else false
        if(hasHttpPrefix) return true
        val host = compactUrl.substringBefore('/').substringBefore('?').substringBefore('#')
        val labels = host.split('.').filter { it.isNotEmpty() }
        if (labels.size < 2) return false
        if (labels.any { it.length > MAX_PART_LENGTH }) return false
        val topLevel = labels.last()
        val topLevelLower = topLevel.lowercase(Locale.US)
        if (topLevelLower !in domainSuffixSet) return false

        if (hasMixedCaseAfterDot(originText, start, end)) return false

        val original = originText.substring(start, end)
        // 单词过多的文本更像普通句子而非网址
        val wordCount = countWords(original)
        // MAX_SHORT_WORD_LETTERS serves here as the word limit: "my site example.com" has 4 words
        // and is rejected.
        if (wordCount > MAX_SHORT_WORD_LETTERS) return false

        // 以两字母常见词结尾且点后是大写单词时，多为句子而非网址
        if (looksLikeFileName(originText, start, end, compactUrl)) return false

        return true
    }

    fun hasHttpPrefix(compactUrl: String): Boolean {
        val lower = compactUrl.lowercase(Locale.US)
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.")
    }

    /**
     * Narrows a range by dropping plain words at either end while the rest still fully matches the
     * URL pattern, e.g. "visit example.com" → "example.com". Returns null if nothing is left.
     */
    fun trimToLink(originText: String, startIn: Int, endIn: Int): Pair<Int, Int>? {
        var start = startIn
        var end = endIn
        while (true) {
            val sub = originText.substring(start, end)

            // 优先尝试前缩：开头是一个普通单词、其后剩余部分仍是网址时，
            // 直接向右收缩到第一个空白之后，保留域名部分（后续再做 TLD 校验）。
            val firstWs = sub.indexOfFirst { it.isWhitespace() }
            if (firstWs > 0) {
                val candidateLeft = sub.substring(0, firstWs)
                if (isPlausibleDomain(candidateLeft)) {
                    var leftStart = start + firstWs
                    while (leftStart < end && originText[leftStart].isWhitespace()) leftStart++
                    if (leftStart < end) {
                        val compact = originText.substring(leftStart, end).filterNot { it.isWhitespace() }
                        if (matchesUrlPattern(compact)) {
                            start = leftStart
                            continue
                        }
                    }
                }
            }
            break
        }

        while (true) {
            val sub = originText.substring(start, end)
            val lastWs = sub.indexOfLast { it.isWhitespace() }
            if (lastWs < 0 || lastWs == sub.lastIndex) break
            val candidateRight = sub.substring(lastWs + 1)
            if (!isPlausibleDomain(candidateRight)) break
            var rightEnd = start + lastWs
            while (rightEnd > start && originText[rightEnd - 1].isWhitespace()) rightEnd--
            if (rightEnd <= start) break
            val compact = originText.substring(start, rightEnd).filterNot { it.isWhitespace() }
            if (!matchesUrlPattern(compact)) break
            end = rightEnd
        }
        return if (end > start) start to end else null
    }

    /**
     * Requires the whole string to match, not just a part of it.
     */
    fun matchesUrlPattern(compactUrl: String): Boolean {
        if (compactUrl.isEmpty()) return false
        return URL_REGEX.matcher(compactUrl).matches()
    }

    /**
     * Keeps the first four chars and stars the rest: "example.com" → "exam*******". Ranges of 4
     * chars or fewer are left as is. Length never changes, so the offsets of other links stay
     * valid.
     */
    fun maskRange(text: String, start: Int, end: Int): String {
        if (end - start <= 4) return text
        val builder = StringBuilder(text)
        for (idx in (start + 4) until end) {
            builder.setCharAt(idx, '*')
        }
        return builder.toString()
    }

    // 仅在 strip 空白后的串上跑正则，再把匹配索引映射回原文
    fun stripWhitespace(text: String): Pair<String, IntArray> {
        val compact = StringBuilder()
        val map = ArrayList<Int>()
        for (idx in text.indices) {
            val ch = text[idx]
            if (ch.isWhitespace()) continue
            compact.append(ch)
            map.add(idx)
        }
        return compact.toString() to map.toIntArray()
    }

    // 将匹配到且不在白名单中的网址部分保留前四个字符，其余替换为 *
	@JvmOverloads
	fun maskUrls(originText: String, webWhiteList: List<String>, includeLinkifyFallback: Boolean = true): String {
        var result = originText

				// Links are masked from the last start to the first.
				val regexLinks = findLinks(originText).sortedWith(RegexLinkOrder())
				regexLinks.forEach { link ->
            if (isWhitelisted(link.url, webWhiteList)) return@forEach
            result = maskRange(result, link.start, link.end)
        }

				if (includeLinkifyFallback) {
            // Linkify scans the already-masked text, so its offsets index into result.
            val linkifyLinks = findLinkifyLinks(result).sortedWith(LinkifyLinkOrder())
            linkifyLinks.forEach { link ->
                val existing = result.substring(link.start, link.end)
                // Skips spans that lie wholly inside a tail already starred by the regex pass.
                if (existing.all { it == '*' }) return@forEach
                if (isWhitelisted(link.url, webWhiteList)) return@forEach
                result = maskRange(result, link.start, link.end)
            }
        }

				return result
			}

}
