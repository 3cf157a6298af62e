/*
 * Builds a multipart body from a random boundary, a precomputed header block for each part, and a
 * total length when every part's length is known. Init turns each fx4 part into a k75 that holds
 * its encoded headers, a body source and a size. Then e writes each part as the boundary line, its
 * headers, fq2.a, its body and fq2.a, and ends with the close delimiter. Any throwable is passed
 * to sink.u, and sink.f runs in every case.
 */
package garteto

public class MultipartFormContent(parts: List<fx4>) : st4() {
	val contentType: x91
	val dashBoundaryBytes: ByteArray
	val closeDelimiterBytes: ByteArray
	val closeDelimiterLength: Int
	val headerLength: Int

	val parts: List<k75>
	val contentLength: Long?

	init {
		val sb = StringBuilder()
		// 32 random ints in hex give at most 256 characters; take(70) keeps the boundary within
		// the multipart standard's 70-character limit.
		repeat(32) {
			val number = bh5.q.d().nextInt()
			sb.append(number.toString(16))
		}
		val boundary = sb.toString().take(70)
		contentType = v91.a.p("boundary", boundary)
		dashBoundaryBytes = "--$boundary\r\n".toByteArray()
		closeDelimiterBytes = "--$boundary--\r\n".toByteArray()
		closeDelimiterLength = closeDelimiterBytes.size
		// Counts the dash-boundary line plus the two fq2.a separators that e writes around each
		// part's body.
		headerLength = fq2.a.size * 2 + dashBoundaryBytes.size

		this.parts = parts.map { part ->
			val header = al0()

			part.a.a().forEach { (name, values) ->
				header.u0("$name: ${values.joinToString("; ")}")
				header.e0(fq2.a)
			}

			val contentLength = part.a.e("Content-Length")?.toLong()

			when (part) {
				is dx4 -> {
					val content = header.a0(-1)
					// For dx4 parts the size is known only when a Content-Length header was given;
					// otherwise it stays null.
					val partSize = contentLength?.let { it + headerLength + content.size }
					j75(content, part.b, partSize)
				}

				is ex4 -> {
					val body = al0().also {
						it.u0(part.b)
					}.a0(-1)
					val provider = { al0().also { it.e0(body) } }

					// Adds a Content-Length header when none was given, so an ex4 part always has
					// a known size.
					if (contentLength == null) {
						header.u0("Content-Length: ${body.size}")
						header.e0(fq2.a)
					}

					val content = header.a0(-1)

					val partSize = body.size + headerLength + content.size

					j75(
						content,
						provider,
						partSize.toLong()
					)
				}
			}
		}

		// null as soon as one part has no known length
		contentLength = this.parts.fold(0L as Long?) { acc, part ->
			val tempAcc = acc ?: return@fold acc
			// For example, part sizes 100 and 50 with a 40-byte close delimiter give 190.
			val tempPartLength = part.b ?: return@fold null
			tempAcc + tempPartLength
		}?.plus(closeDelimiterLength)
	}

	override fun a(): Long? = contentLength

	override fun b(): x91 = contentType

	override suspend fun e(sink: go0) {
		try {
			parts.forEach { part ->
				sink.W(dashBoundaryBytes, 0, dashBoundaryBytes.size)
				sink.W(part.a, 0, part.a.size)
				sink.W(fq2.a, 0, fq2.a.size)

				when (part) {
					is j75 -> part.c().use { input -> sink.X(input) }
					is i75 -> throw NullPointerException()
				}

				sink.W(fq2.a, 0, fq2.a.size)
			}
			sink.W(closeDelimiterBytes, 0, closeDelimiterBytes.size)
		} catch (cause: Throwable) {
			sink.u(cause)
		} finally {
			sink.f()
		}
	}
}
