/*
 * Chooses one zero-argument action by the case number fixed at construction and runs it on the
 * single target. invoke casts target to the type its case expects and returns that case's result:
 * Unit, true, a built descriptor, a bundle or null, a list of roots, or a forwarded helper's
 * value. Case 16 hands off to drainQueue, which works through the tracker's entries under its
 * lock; the other cases finish inside invoke. Case 7, the longest, lists class-path roots and
 * reads each jar's zip directory by itself.
 */
package garteto

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections
import okhttp3.internal.ws.RealWebSocket
import okhttp3.internal.ws.WebSocketWriter

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * cases of DispatchingFunction0 that no app class creates: kotlinx.serialization's polymorphic and
 * built descriptors (0, 14), OkHttp's web socket (3-5), Compose's recomposer, savers, overscroll,
 * transitions, brushes, snapshot observers, node invalidation and clocks (6, 8, 12, 13, 15, 16, 19,
 * 21, 23, 24), Okio's class-loader file system (7), saved state and view model owners (9-11) and a
 * text classification action (20). The app uses the real libraries. Bodies are unchanged, under
 * their old case numbers.
 */
class DispatchingFunction0LibraryCopies(
    val caseIndex: Int, val target: Any?
) : Function0<Any?> {
  override fun invoke(): Any? {
    when (caseIndex) {
      // The descriptor gets the fixed polymorphic name, the open kind, no type parameter
      // descriptors and a DescriptorElementsBuilder of kind 2 over the holder; the holder's
      // context is then paired with it.
      0 -> {
        val h = target as PolymorphicSerializerHolder
        val d = DescriptorBuilders.buildDescriptor(
          "kotlinx.serialization.Polymorphic",
          DescriptorKind.OPEN,
          emptyArray<DescriptorShape>(),
          DescriptorElementsBuilder(2, h)
        )
        val ctx = h.context
        return PolymorphicDescriptorHolder(d, ctx)
      }
      // Cases 3, 4 and 5 each cast the target to a different type and return what a RealWebSocket
      // static helper gives for it.
      3 -> {
        return RealWebSocket.b(target as RealWebSocket)
      }
      4 -> {
        return RealWebSocket.a(target as WebSocketWriter)
      }
      5 -> {
        return RealWebSocket.c(target as ValueHolder2)
      }
      6 -> {
        val r = target as ComposeViewHolder
        // The awaiter is taken and the state checked under stateLock, but the awaiter is resumed
        // only after the block ends, so the resumed code never runs while that lock is held.
        val toResume = synchronized(r.stateLock) {
          val awaiter = r.takeAwaiter()
          // A state ordered at or before ShuttingDown throws with the target's closeCause, even if
          // an awaiter was just taken, so that awaiter is not resumed.
          if ((r.state.value as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
            throw ComposeUtils.shutdownError("Recomposer shutdown; frame clock awaiter will never resume", r.closeCause)
          }
          awaiter
        }
        if (toResume != null) {
          (toResume as FrameAwaiterImpl).resume(Unit)
        }
        return Unit
      }
      7 -> {
        val r = target as ClassLoaderScanner
        val classLoader = r.classLoader
        val fileSystem = r.fileSystem
        // Plain directories on the class path.
        val directoryRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
          if (url.protocol != "file") {
            // Resources not using the file: protocol become null, and mapNotNull drops them.
            null
          } else {
            CodeMessagePair(fileSystem, PathFactory.fromFile(File(url.toURI())))
          }
        }
        // Jars on the class path, found through their manifests.
        val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
          val location = url.toString()
          if (!location.startsWith("jar:file:", false)) {
            return@mapNotNull null
          }
          // For jar:file:/libs/a.jar!/META-INF/MANIFEST.MF, the search from index 6 finds the '!',
          // and substring(4, bang) yields file:/libs/a.jar, which becomes the zip's path; a URL
          // without '!' is skipped.
          val bang = location.indexOf("!", 6)
          if (bang == -1) {
            return@mapNotNull null
          }
          val zipPath = PathFactory.fromFile(File(URI.create(location.substring(4, bang))))
          // The handle opened here is closed on both the failing and the succeeding path below.
          val fileHandle = fileSystem.openReadOnly(zipPath)
          val zipFileSystem = try {
            // The end record's fixed part read below is 22 bytes (a 4-byte signature, four 2-byte
            // counts, two 4-byte fields and a 2-byte comment length), so the scan starts 22 bytes
            // from the end and a shorter file is rejected.
            var scanOffset = fileHandle.size() - 22
            if (scanOffset < 0L) {
              throw IOException("not a zip: size=" + fileHandle.size())
            }
            // The scan reaches back at most 65536 bytes past its start, room for the longest
            // comment the 2-byte length can give; for a 100-byte file it runs from offset 78 down
            // to 0.
            val stopOffset = Math.max(scanOffset - 65536L, 0L)
            var result: ZipArchiveFileSystem? = null
            // Scan backwards for the end of central directory record.
            do {
              val eocdSource = SourceBuffers.buffer(fileHandle.source(scanOffset))
              var commentByteCount = 0
              var eocdRecord: EocdRecord? = null
              try {
                // At an offset without the signature, eocdRecord stays null and the loop moves one
                // byte back.
                if (eocdSource.readIntLe() == 101010256) {
                  val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                  val diskWithCentralDirectory = eocdSource.readShortLe().toInt() and 0xffff
                  val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                  val totalEntryCount = eocdSource.readShortLe().toInt() and 0xffff
                  // Entry counts that disagree, or a nonzero disk number, mark a multi-disk
                  // archive, which is refused.
                  if (entryCount != totalEntryCount.toLong() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                    throw IOException("unsupported zip: spanned")
                  }
                  eocdSource.skip(4L)
                  // Masking keeps offsets of 2^31 and above positive as a Long.
                  val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                  commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
                  eocdRecord = EocdRecord(commentByteCount, entryCount, centralDirectoryOffset)
                  // The comment is read and discarded; the finally block closes the source either
                  // way.
                  eocdSource.readUtf8(commentByteCount.toLong())
                }
              } finally {
                eocdSource.close()
              }
              val found = eocdRecord
              if (found != null) {
                var record: EocdRecord = found
                // A zip64 locator, if present, sits just before the end of central directory record.
                val zip64LocatorOffset = scanOffset - 20
                // The locator read below takes 20 bytes (signature, disk number, record offset and
                // disk count: 4 + 4 + 8 + 4); when that start would be at offset 0 or before, no
                // locator is looked for and the narrow values stay.
                if (zip64LocatorOffset > 0L) {
                  SourceBuffers.buffer(fileHandle.source(zip64LocatorOffset)).use { locator ->
                    if (locator.readIntLe() == 117853008) {
                      val diskWithZip64Record = locator.readIntLe()
                      val zip64RecordOffset = locator.readLongLe()
                      // Only a single-disk archive is accepted: the disk count must be 1 and the
                      // record's disk must be 0.
                      if (locator.readIntLe() != 1 || diskWithZip64Record != 0) {
                        throw IOException("unsupported zip: spanned")
                      }
                      SourceBuffers.buffer(fileHandle.source(zip64RecordOffset)).use { zip64Record ->
                        val signature = zip64Record.readIntLe()
                        if (signature != 101075792) {
                          throw IOException(
                            "bad zip: expected " + ZipEntries.hex(101075792) + " but was " + ZipEntries.hex(signature)
                          )
                        }
                        // The 12 skipped bytes lie between the signature and the disk numbers.
                        zip64Record.skip(12L)
                        val diskNumber = zip64Record.readIntLe()
                        val diskWithCentralDirectory = zip64Record.readIntLe()
                        val entryCount = zip64Record.readLongLe()
                        if (entryCount != zip64Record.readLongLe() || diskNumber != 0 || diskWithCentralDirectory != 0) {
                          throw IOException("unsupported zip: spanned")
                        }
                        zip64Record.skip(8L)
                        val centralDirectoryOffset = zip64Record.readLongLe()
                        // The wide entry count and directory offset replace the narrow ones, while
                        // the comment length is kept from the first record.
                        record = EocdRecord(commentByteCount, entryCount, centralDirectoryOffset)
                      }
                    }
                  }
                }
                val entries = ArrayList<ZipEntryRecord>()
                SourceBuffers.buffer(fileHandle.source(record.centralDirectoryOffset)).use { directory ->
                  val entryCount = record.entryCount
                  var index = 0L
                  while (index < entryCount) {
                    val entry = ZipEntries.readEntry(directory)
                    // Every entry's local header must lie before the central directory, or the
                    // whole jar fails.
                    if (entry.offset >= record.centralDirectoryOffset) {
                      throw IOException("bad zip: local file header offset >= central directory offset")
                    }
                    // Entries rejected by keepPath are left out of the index but still count
                    // toward entryCount.
                    if (PathFilters.keepPath(entry.canonicalPath)) {
                      entries.add(entry)
                    }
                    index += 1L
                  }
                }
                result = ZipArchiveFileSystem(zipPath, fileSystem, ZipEntries.buildIndex(entries))
                // The first record found going backward wins, and the break ends the scan.
                break
              }
              scanOffset += -1L
            } while (scanOffset >= stopOffset)
            result ?: throw IOException("not a zip: end of central directory signature not found")
          } catch (e: Throwable) {
            try {
              fileHandle.close()
            } catch (closeError: Throwable) {
              e.addSuppressed(closeError)
            }
            throw e
          }
          try {
            fileHandle.close()
          } catch (e: Throwable) {
            // A failed close after a successful read is ignored.
          }
          // Each jar contributes its zip file system, with ClassLoaderScanner.rootPath as the
          // root.
          CodeMessagePair(zipFileSystem, ClassLoaderScanner.rootPath)
        }
        // Jar roots come before directory roots in the returned list.
        return jarRoots + directoryRoots
      }
      8 -> {
        val r = target as StateHolder4
        val state = (r.saver)
        // A null value throws before the saver is consulted; otherwise the saver resolves that
        // value against the holder.
        val previousValue = (r.value ?: throw IllegalArgumentException("Value should be initialized"))
        return state.resolve(r, previousValue)
      }
      9 -> {
        val r = target as SavedStateHolder
        val bundle = CoroutineRunner.bundleOf()
        r.owner.saveState(bundle)
        // An empty bundle yields null rather than the empty bundle itself.
        return if (bundle.isEmpty) null else bundle
      }
      10 -> {
        return ViewModelResolver.resolveOwner((target as ViewModelSource))
      }
      11 -> {
        val r = target as LifecycleHost
        r.getLifecycleDispatcher().postCallback(LifecycleCallback(0, r))
        return Unit
      }
      12 -> {
        val r = target as OverscrollHost
        // A null config leaves both pendingConfig and effect null; otherwise a new stretch effect
        // is built from the config's context, density, color and spec.
        val pendingConfig = ComposeUtils.readLocal(r, DefaultEffectSpec.INSTANCE) as OverscrollSettings?
        r.pendingConfig = pendingConfig
        r.effect = if (pendingConfig != null) {
          StretchOverscrollEffect(pendingConfig.context, pendingConfig.density, pendingConfig.color, pendingConfig.spec)
        } else {
          null
        }
        return Unit
      }
      13 -> {
        val r = target as ReviewHolder
        val parent = r.durationState
        // Without a durationState the duration is 0; a state value of 300 gives 300L.
        r.duration = if (parent != null) (parent.state.value as Number).toLong() else 0L
        return Unit
      }
      14 -> {
        val r = target as BuiltDescriptor
        return DrugRequestMapper.mapTypeParameters(r, r.typeParameterDescriptors)
      }
      15 -> {
        val r = target as BrushHolder
        val size = r.sizeState
        // The cached shader is returned only when the packed size differs from that constant and
        // is not empty; otherwise the result is null.
        return if ((size.value as PackedSize).packedValue != 9205357640488583168L &&
          !PackedSize.isEmpty((size.value as PackedSize).packedValue)
        ) {
          r.shaderSource.cachedValue
        } else {
          null
        }
      }
      16 -> {
        return drainQueue()
      }
      19 -> {
        // Cases 19 and 24 both clear one listener field, invalidate the node through three helpers
        // and return true.
        val r = target as ListenerHolder
        r.callback = null
        NodeOps.invalidate(r)
        DrawOps.invalidate(r)
        DrugRequestMapper.invalidate(r)
        return true
      }
      20 -> {
        val actionIntent = (target as RemoteAction).actionIntent
        // From API 34 on, the intent is sent with options from ActivityOptions.makeBasic and a
        // CanceledException is logged; below 34, send() is called without a catch, so that
        // exception propagates.
        if (Build.VERSION.SDK_INT >= 34) {
          try {
            actionIntent.send(ActivityOptionsHelper.prepare(ActivityOptions.makeBasic()).toBundle())
          } catch (e: PendingIntent.CanceledException) {
            Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e)
          }
        } else {
          actionIntent.send()
        }
        return Unit
      }
      21 -> {
        val r = target as RegistrationState
        // An unregistered state gives NoOpResult.empty instead of being resolved.
        return if (r.registered) NodeOps.resolve(r) else NoOpResult.empty
      }
      23 -> {
        return PackedOffset((target as ClockSource).currentTime())
      }
      24 -> {
        val r = target as CmsParentHolder
        r.parentListener = null
        NodeOps.invalidate(r)
        DrawOps.invalidate(r)
        DrugRequestMapper.invalidate(r)
        return true
      }
    }
  }

  // Hands every recorded value to its entry's callback until no work is pending.
  private fun drainQueue(): Any {
    // Each pass holds tracker.lock throughout and is repeated while hasPendingWork() reports more.
    val tracker = target as AnalyticsTracker2
    do {
      synchronized(tracker.lock) {
        // Because synchronized is reentrant, draining is seen as true only by a call made on the
        // same thread from inside an onChanged callback; that nested call skips the pass instead
        // of walking the entries again.
        if (!tracker.draining) {
          tracker.draining = true
          try {
            val elements = tracker.elements
            val content = elements.content
            val size = elements.size
            for (i in 0 until size) {
              val entry = content[i] as ObserverEntry
              val changedValues = entry.changedValues
              val onChanged = entry.onChanged
              val values = changedValues.elements
              val metadata = changedValues.metadata
              // With fewer than two metadata words no group is scanned; otherwise groups 0 through
              // lastIndex are read.
              val lastIndex = metadata.size - 2
              if (lastIndex >= 0) {
                var group = 0
                while (true) {
                  var slot = metadata[group]
                  // Skip groups that hold no filled slot.
                  if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                    // Every group before lastIndex holds 8 slots; at group == lastIndex the
                    // expression gives 8 - 1 = 7, e.g. group 3 with lastIndex 3 gives 7.
                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                    for (j in 0 until slotCount) {
                      // A low byte below 128 marks a slot whose value is delivered; shifting right
                      // by 8 moves on to the next slot's byte.
                      if ((slot and 0xffL) < 128L) {
                        // Slot j of group g maps to value index g * 8 + j, e.g. group 2, slot 5
                        // gives 21.
                        onChanged.accept(values[(group shl 3) + j])
                      }
                      slot = slot shr 8
                    }
                    // A group with fewer than 8 slots is the last one.
                    if (slotCount != 8) {
                      break
                    }
                  }
                  if (group == lastIndex) {
                    break
                  }
                  group++
                }
              }
              // Clearing after the callbacks means each recorded value is delivered once per pass.
              changedValues.clear()
            }
          } finally {
            // The finally block resets draining even when a callback throws, so later calls can
            // drain again.
            tracker.draining = false
          }
        }
      }
    } while (tracker.hasPendingWork())
    return Unit
  }
}
