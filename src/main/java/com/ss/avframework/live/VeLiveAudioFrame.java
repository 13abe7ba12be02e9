package com.ss.avframework.live;

import java.nio.ByteBuffer;

/**
 * Holds one block of PCM audio plus its format and timestamp. The sample count is derived on the
 * assumption of 16-bit samples.
 */
public class VeLiveAudioFrame {

    protected VeLivePusherDef.VeLiveAudioBufferType bufferType;
    protected VeLivePusherDef.VeLiveAudioSampleRate sampleRate;
    protected VeLivePusherDef.VeLiveAudioChannel channels;
    protected int samplesPerChannel;
    /*
     * audio timestamp in microseconds, not millisecond
     */
    protected long ptsUs = System.currentTimeMillis() * 1000;
    protected ByteBuffer buffer;

    private String firmInfo;


    public VeLiveAudioFrame() {

    }

    /*
     * @param buffer 必须是ByteBuffer.allocateDirect 分配的 DirectByteBuffer
     *
     */
    public VeLiveAudioFrame(VeLivePusherDef.VeLiveAudioSampleRate sampleRate,
                            VeLivePusherDef.VeLiveAudioChannel channels,
                            long ptsUs,
                            ByteBuffer buffer) {
        // Delegates so that construction and reuse share one path.
        adopt(sampleRate, channels, ptsUs, buffer);
    }

    /*
     * @param buffer 必须是ByteBuffer.allocateDirect 分配的 DirectByteBuffer
     *
     */
    public VeLiveAudioFrame adopt(VeLivePusherDef.VeLiveAudioSampleRate sampleRate,
                                  VeLivePusherDef.VeLiveAudioChannel channels,
                                  long ptsUs,
                                  ByteBuffer buffer) {
        // Every frame set up by adopt is marked as a ByteBuffer frame, which is the only type
        // checkFrameLegal accepts.
        bufferType = VeLivePusherDef.VeLiveAudioBufferType.VeLiveAudioBufferTypeByteBuffer;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.ptsUs = ptsUs;
        this.buffer = buffer;
        /*
         * for  VeLiveAudioBitDepth.VeLiveAudioBitDepth16 case ONLY
         */
        if (buffer != null && channels != null) {
            // Bytes left divided by bytes per sample frame, which is channels × 2. For example,
            // 3840 bytes of stereo audio gives 3840 / 4 = 960 samples. If either argument is null,
            // the previous count is kept.
            this.samplesPerChannel = buffer.remaining() /
                    (channels.value() * VeLivePusherDef.VeLiveAudioBitDepth.VeLiveAudioBitDepth16.value() / 8);
        }
        return this;
    }

    /**
     * Checks run in this order: enough data, direct buffer, positive sample count and pts. A
     * buffer that is not direct is still reported as legal.
     */
    public boolean checkFrameLegal() {
        boolean isLegal = true;

        if (bufferType == VeLivePusherDef.VeLiveAudioBufferType.VeLiveAudioBufferTypeByteBuffer) {
            /*
             * for VeLiveAudioBitDepth16 case ONLY
             */
            int expectDataSize = samplesPerChannel * channels.value() *
                    VeLivePusherDef.VeLiveAudioBitDepth.VeLiveAudioBitDepth16.value() / 8;
            if (buffer == null || buffer.remaining() < expectDataSize) {
                throwCrashOnDebug("buffer type " + bufferType + " but " +
                        "buffer "  + (buffer == null ? "is null." : ("remaining size " + buffer.remaining() + " is not enough."))
                );
                return false;
            }
            if (!buffer.isDirect()) {
                throwCrashOnDebug("The ByteBuffer is suppose to be a direct buffer.");
            }
            if (samplesPerChannel <=0 || ptsUs <= 0) {
                throwCrashOnDebug("samplesPerChannel " + samplesPerChannel + ", pts " + ptsUs + " is illegal.");
                return false;
            }
        } else {
            throwCrashOnDebug("unsupported buffer type " + bufferType);
            return false;
        }
        return isLegal;
    }

    public ByteBuffer getBuffer() {
        return getBuffer(false);
    }

    public VeLivePusherDef.VeLiveAudioBufferType getBufferType() {
        return bufferType;
    }

    public VeLivePusherDef.VeLiveAudioChannel getChannels() {
        return channels;
    }

    public long getPts() {
        return ptsUs;
    }

    public VeLivePusherDef.VeLiveAudioSampleRate getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerChannel() {
        return samplesPerChannel;
    }

    @Override
    public String toString() {
        // The text is built once and cached. Changes made after the first call, for example by a
        // later adopt, are not shown.
        if (firmInfo == null) {
            firmInfo = "VeLiveAudioFrame: rate(" + (sampleRate == null ? 0 : sampleRate.value()) +
                    "), chn(" + (channels == null ? 0 : channels.value()) +
                    "), samples(" + (samplesPerChannel) +
                    "), pts(" + ptsUs +
                    ") ";
            firmInfo = firmInfo + "type(" + bufferType + ") ";
            firmInfo = firmInfo + "buf(" + (buffer == null ? "null" : "") + ") ";
        }
        return firmInfo;
    }

    public ByteBuffer getBuffer(boolean copy) {
        // A copy is made only for a buffer that is not direct. Direct or null buffers come back as
        // the same instance.
        if (copy && buffer != null && !buffer.isDirect()) {
            ByteBuffer bb =  ByteBuffer.allocateDirect(buffer.capacity());
            int pos = buffer.position();
            // Copies from position to limit into the new buffer, then restores the source position
            // so the caller's view is unchanged.
            bb.put(buffer);
            bb.flip();
            buffer.position(pos);
            return bb;
        }
        return buffer;
    }

    private void throwCrashOnDebug(String err) {
        // Problems are only reported here; nothing is thrown.
    }
}
