// Stand-in for the app's backend: makes the small media files that the seed names (WAV tone, PNG picture, H.264/MP4 clip)
// and the CRC-64 that the OSS stand-in reports, so nothing binary has to be kept in the repository.
package tingshu.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Builds one seed "media" entry as bytes: an 8 kHz 16-bit mono sine WAV, a shaded RGB PNG, an MP4
 * with a Baseline H.264 stream, or, for any other kind, a ramp of "size" bytes. The MP4 path
 * writes the SPS, the PPS and one IDR slice per frame through the Bits writer, with every
 * macroblock stored as raw I_PCM samples, and then nests those in boxes. The moov box is built
 * twice so that its chunk offset can count its own size. The class also gives the content type
 * sent for a path and the CRC-64 that upload and GET answers report.
 */
final class Media {
    private Media() {
    }

    /** Builds the file described by one entry of the seed's "media" list. */
    static byte[] make(JsonObject spec) {
        String kind = spec.get("kind").getAsString();
        switch (kind) {
            case "wav":
                return wav(spec.get("seconds").getAsInt(), spec.get("hz").getAsInt());
            case "png":
                return png(spec.get("width").getAsInt(), spec.get("height").getAsInt(), Integer.parseInt(spec.get("rgb").getAsString(), 16));
            case "mp4":
                return mp4(spec.get("width").getAsInt(), spec.get("height").getAsInt(), spec.get("frames").getAsInt(), spec.get("fps").getAsInt());
            default:
                byte[] b = new byte[spec.get("size").getAsInt()];
                for (int i = 0; i < b.length; i++) b[i] = (byte) i;
                return b;
        }
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".wav")) return "audio/wav";
        if (p.endsWith(".mp3")) return "audio/mpeg";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".json")) return "application/json; charset=utf-8";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    /** 16-bit mono PCM sine tone at 8 kHz. */
    static byte[] wav(int seconds, int hz) {
        int rate = 8000, n = rate * seconds, dataLen = n * 2;
        ByteArrayOutputStream bos = new ByteArrayOutputStream(44 + dataLen);
        bos.write("RIFF".getBytes(StandardCharsets.US_ASCII), 0, 4);
        le32(bos, 36 + dataLen);
        bos.write("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, 8);
        le32(bos, 16);
        le16(bos, 1);
        le16(bos, 1);
        le32(bos, rate);
        le32(bos, rate * 2);
        le16(bos, 2);
        le16(bos, 16);
        bos.write("data".getBytes(StandardCharsets.US_ASCII), 0, 4);
        le32(bos, dataLen);
        for (int i = 0; i < n; i++) le16(bos, (int) (8000 * Math.sin(2 * Math.PI * hz * i / rate)));
        return bos.toByteArray();
    }

    private static void le32(ByteArrayOutputStream o, int v) {
        le16(o, v);
        le16(o, v >>> 16);
    }

    private static void le16(ByteArrayOutputStream o, int v) {
        o.write(v & 0xff);
        o.write((v >>> 8) & 0xff);
    }

    /** RGB picture: the colour, shaded from top-left to bottom-right. */
    static byte[] png(int w, int h, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                double f = 0.6 + 0.4 * (x + y) / (double) (w + h);
                raw.write((int) (((rgb >> 16) & 0xff) * f));
                raw.write((int) (((rgb >> 8) & 0xff) * f));
                raw.write((int) ((rgb & 0xff) * f));
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        d.end();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream dh = new DataOutputStream(ihdr);
            dh.writeInt(w);
            dh.writeInt(h);
            dh.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    // ---- H.264 (Baseline, every macroblock I_PCM, every frame IDR) in an MP4 container ----

    /** Exp-Golomb bit writer for H.264 headers. */
    private static final class Bits {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        int cur, n;

        Bits u(int bits, int v) {
            for (int i = bits - 1; i >= 0; i--) bit((v >>> i) & 1);
            return this;
        }

        void bit(int b) {
            cur = (cur << 1) | b;
            if (++n == 8) {
                out.write(cur);
                cur = 0;
                n = 0;
            }
        }

        Bits ue(int v) {
            int len = 32 - Integer.numberOfLeadingZeros(v + 1);
            u(len - 1, 0);
            return u(len, v + 1);
        }

        Bits se(int v) {
            return ue(v <= 0 ? -2 * v : 2 * v - 1);
        }

        Bits align() {
            while (n != 0) bit(0);
            return this;
        }

        byte[] trailing(int header) {
            bit(1);
            align();
            byte[] rbsp = out.toByteArray();
            ByteArrayOutputStream nal = new ByteArrayOutputStream();
            nal.write(header);
            int zeros = 0;
            for (byte b : rbsp) {
                if (zeros >= 2 && (b & 0xff) <= 3) {
                    nal.write(3);
                    zeros = 0;
                }
                nal.write(b);
                zeros = b == 0 ? zeros + 1 : 0;
            }
            return nal.toByteArray();
        }
    }

    static byte[] mp4(int w, int h, int frames, int fps) {
        int mbw = (w + 15) / 16, mbh = (h + 15) / 16;
        byte[] sps = new Bits().u(8, 66).u(8, 0xC0).u(8, 10).ue(0).ue(0).ue(2).ue(1).u(1, 0)
                .ue(mbw - 1).ue(mbh - 1).u(1, 1).u(1, 1).u(1, 0).u(1, 0).trailing(0x67);
        byte[] pps = new Bits().ue(0).ue(0).u(1, 0).u(1, 0).ue(0).ue(0).ue(0).u(1, 0).u(2, 0)
                .se(0).se(0).se(0).u(1, 1).u(1, 0).u(1, 0).trailing(0x68);
        byte[][] samples = new byte[frames][];
        for (int f = 0; f < frames; f++) {
            Bits s = new Bits().ue(0).ue(7).ue(0).u(4, 0).ue(f % 2).u(1, 0).u(1, 0).se(0).ue(1);
            int luma = 40 + (180 * f) / Math.max(1, frames - 1);
            for (int mb = 0; mb < mbw * mbh; mb++) {
                s.ue(25).align();
                for (int i = 0; i < 256; i++) s.u(8, Math.min(235, luma + (i % 16)));
                for (int i = 0; i < 64; i++) s.u(8, 100 + f * 5);
                for (int i = 0; i < 64; i++) s.u(8, 150 - f * 5);
            }
            byte[] nal = s.trailing(0x65);
            ByteArrayOutputStream smp = new ByteArrayOutputStream();
            be32(smp, nal.length);
            smp.write(nal, 0, nal.length);
            samples[f] = smp.toByteArray();
        }
        int delta = 1000 / fps, duration = delta * frames;
        byte[] ftyp = box("ftyp", ascii("isom"), int32(512), ascii("isomiso2avc1mp41"));
        byte[] moov = moov(w, h, sps, pps, samples, delta, duration, 0);
        moov = moov(w, h, sps, pps, samples, delta, duration, ftyp.length + moov.length + 8);
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        for (byte[] s : samples) mdat.write(s, 0, s.length);
        return cat(ftyp, moov, box("mdat", mdat.toByteArray()));
    }

    private static byte[] moov(int w, int h, byte[] sps, byte[] pps, byte[][] samples, int delta, int duration, int dataOffset) {
        byte[] matrix = cat(int32(0x10000), int32(0), int32(0), int32(0), int32(0x10000), int32(0), int32(0), int32(0), int32(0x40000000));
        byte[] mvhd = box("mvhd", int32(0), int32(0), int32(0), int32(1000), int32(duration), int32(0x10000), int16(0x100), int16(0),
                new byte[8], matrix, new byte[24], int32(2));
        byte[] tkhd = box("tkhd", int32(3), int32(0), int32(0), int32(1), int32(0), int32(duration), new byte[8], int16(0), int16(0),
                int16(0), int16(0), matrix, int32(w << 16), int32(h << 16));
        byte[] mdhd = box("mdhd", int32(0), int32(0), int32(0), int32(1000), int32(duration), int16(0x55c4), int16(0));
        byte[] hdlr = box("hdlr", int32(0), int32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0"));
        byte[] avcC = box("avcC", new byte[]{1, sps[1], sps[2], sps[3], (byte) 0xff, (byte) 0xe1}, int16(sps.length), sps,
                new byte[]{1}, int16(pps.length), pps);
        byte[] compressor = new byte[32];
        byte[] avc1 = box("avc1", new byte[6], int16(1), int16(0), int16(0), new byte[12], int16(w), int16(h), int32(0x480000),
                int32(0x480000), int32(0), int16(1), compressor, int16(0x18), int16(0xffff), avcC);
        byte[] stsd = box("stsd", int32(0), int32(1), avc1);
        byte[] stts = box("stts", int32(0), int32(1), int32(samples.length), int32(delta));
        byte[] stsc = box("stsc", int32(0), int32(1), int32(1), int32(samples.length), int32(1));
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (byte[] s : samples) be32(sizes, s.length);
        byte[] stsz = box("stsz", int32(0), int32(0), int32(samples.length), sizes.toByteArray());
        byte[] stco = box("stco", int32(0), int32(1), int32(dataOffset));
        byte[] dinf = box("dinf", box("dref", int32(0), int32(1), box("url ", int32(1))));
        byte[] minf = box("minf", box("vmhd", int32(1), new byte[8]), dinf, box("stbl", stsd, stts, stsc, stsz, stco));
        return box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(int32(body.length + 8), ascii(type), body);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        for (byte[] p : parts) o.write(p, 0, p.length);
        return o.toByteArray();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >>> 24), (byte) (v >>> 16), (byte) (v >>> 8), (byte) v};
    }

    private static byte[] int16(int v) {
        return new byte[]{(byte) (v >>> 8), (byte) v};
    }

    private static void be32(ByteArrayOutputStream o, int v) {
        byte[] b = int32(v);
        o.write(b, 0, 4);
    }

    // ---- CRC-64/ECMA-182 as OSS reports it in x-oss-hash-crc64ecma ----

    private static final long[] CRC64 = new long[256];

    static {
        for (int i = 0; i < 256; i++) {
            long c = i;
            for (int k = 0; k < 8; k++) c = (c & 1) != 0 ? (c >>> 1) ^ 0xC96C5795D7870F42L : c >>> 1;
            CRC64[i] = c;
        }
    }

    static String crc64(byte[] data) {
        long c = ~0L;
        for (byte b : data) c = CRC64[(int) ((c ^ b) & 0xff)] ^ (c >>> 8);
        return Long.toUnsignedString(~c);
    }
}
