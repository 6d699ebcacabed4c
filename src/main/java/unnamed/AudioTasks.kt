package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/** The queue of PCM chunks waiting to be written to a player's track. */
class AudioChannel(channel: Channel<ByteArray>) : Channel<ByteArray> by channel

object ChannelFactory {
    /** A channel of the given capacity; bit 2 of defaults leaves the overflow at SUSPEND. */
    @JvmStatic
    fun create(capacity: Int, onBufferOverflow: BufferOverflow?, defaults: Int): AudioChannel =
        AudioChannel(Channel(capacity, if (defaults and 2 != 0) BufferOverflow.SUSPEND else onBufferOverflow!!))
}

/** One chunk being written to the track, and how much of it is written. */
class WriteRequest(@JvmField val data: ByteArray) {
    @JvmField
    var written = 0
}

/** Queues one chunk for the player's write loop. */
class WriteChunkTask(private val writer: AudioTrackWriter, private val data: ByteArray, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        writer.channel.send(data)
    }
}

/** Takes the queued chunks in order and writes each whole to the track, until the queue is closed. */
class WriteLoopTask(private val writer: AudioTrackWriter, completion: Continuation<*>?, label: Int) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (data in writer.channel) {
            val request = WriteRequest(data)
            writer.currentRequest = request
            while (request.written < data.size) {
                val written = writer.track.write(data, request.written, data.size - request.written)
                // A stopped or released track takes no more data.
                if (written <= 0) break
                request.written += written
            }
        }
    }
}

/** Closes the player's queue, then stops and releases its track. */
class StopPlayerTask(private val writer: AudioTrackWriter, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        writer.channel.close()
        writer.track.stop()
        writer.track.release()
    }
}
