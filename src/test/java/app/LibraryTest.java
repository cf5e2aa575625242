/*
 * Checks, under Robolectric, the byte-level readers and writers of property sets and spreadsheet
 * encryption records, the crypto-provider and parcel helpers, and the ad overlay launcher. Byte
 * images are built little-endian with le and filled, handed to a constructor or serializer, and
 * the bytes, texts or exceptions that come back are compared exactly. The record and serialize
 * helpers only assemble a FilePassRecord and check its reported size against what it writes.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import agile.AgileHeader;
import agile.AgileVerifier;

import android.app.Activity;
import android.content.Intent;
import android.os.BadParcelableException;
import android.os.Binder;
import android.os.Parcel;

import app.crypto.CryptoProviderUtil;
import app.crypto.FilePassRecord;
import app.crypto.ParcelUtil;
import app.property.ClassIdSection;
import app.property.CodePageHolder;
import app.property.CodePageString;
import app.property.OffsetPair;
import app.property.OverlayLauncher;
import app.property.PropertySet;
import app.property.PropertySetCopy;
import app.property.PropertyWrapException;
import app.property.SectionCopy;
import app.property.SectionFormatException;
import app.property.SectionHeader;
import app.property.SectionSource;
import app.property.UnicodeString;
import app.property.UnicodeStringException;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;

import d8.KnownClassIds;

import encryption.CipherAlgorithm;
import encryption.EncryptionMode;
import encryption.HashAlgorithm;

import errors.RecordException;

import formula.errors.ErrorValue;

import io.RecordStreamWriter;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rc4.RC4Header;
import rc4.RC4Verifier;

import remote.ServiceInterface;

import standard.StandardHeader;
import standard.StandardVerifier;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * array() returns the whole backing store, so bytes never written stay zero, which several
     * images rely on: le(8).putInt(5) ends in four zero bytes.
     */
    static ByteBuffer le(int size) {
        return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * The byte cast wraps past 255; filled(16, 0x10) is 0x10 to 0x1F, which makes each field easy
     * to spot in an expected image or hex dump.
     */
    static byte[] filled(int length, int first) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = (byte) (first + i);
        }
        return bytes;
    }

    @Test
    public void errorValuesGiveTheirTextsAndUnknownCodesSaySo() {
        // The two arrays pair by index, so they must keep the same length and order.
        ErrorValue[] known = {ErrorValue.nullError, ErrorValue.divZeroError, ErrorValue.valueError, ErrorValue.refError,
                ErrorValue.nameError, ErrorValue.numError, ErrorValue.naError};
        String[] texts = {"#NULL!", "#DIV/0!", "#VALUE!", "#REF!", "#NAME?", "#NUM!", "#N/A"};
        for (int i = 0; i < known.length; i++) {
            assertEquals(texts[i], known[i].getMessage());
        }
        // A code with no known text gets a message that names the code.
        assertEquals("unknown error code (99)", new ErrorValue(99).getMessage());
        // toString wraps the text in the class name and brackets; code 7 is the one that yields
        // the divide-by-zero text.
        assertEquals("formula.errors.ErrorValue [#DIV/0!]", new ErrorValue(7).toString());
    }

    @Test
    public void codePageStringsAreReadSizePrefixedAndWrittenWithTheirTerminator() throws Exception {
        // Eleven bytes: a filler byte, a 4-byte size of 4, then abc and NUL; reading from offset 1
        // skips the filler so the reader starts at the size field.
        byte[] src = le(11).put((byte) 9).putInt(4).put("abc\0".getBytes(StandardCharsets.US_ASCII)).array();
        assertArrayEquals("abc\0".getBytes(StandardCharsets.US_ASCII), new CodePageString(src, 1).bytes);
        // CodePageHolder reads the same layout and exposes the string it read.
        assertArrayEquals("abc\0".getBytes(StandardCharsets.US_ASCII), new CodePageHolder(src, 1).codePageString.bytes);

        // A size of 3 with no trailing zero is accepted as it stands, unlike the wide strings
        // below.
        byte[] unterminated = le(7).putInt(3).put("abc".getBytes(StandardCharsets.US_ASCII)).array();
        assertArrayEquals("abc".getBytes(StandardCharsets.US_ASCII), new CodePageString(unterminated, 0).bytes);

        // Only four bytes follow the size field, so a declared size of 5 runs past the array and
        // the constructor rejects it; a negative size is rejected the same way.
        byte[] tooLong = le(8).putInt(5).array();
        assertThrows(PropertyWrapException.class, () -> new CodePageString(tooLong, 0));
        byte[] negative = le(8).putInt(-1).array();
        assertThrows(PropertyWrapException.class, () -> new CodePageString(negative, 0));

        // Built from text, the bytes get a terminator appended: code page -1 gives one byte a
        // character, the accented e as 0xE9, while 1200 gives two bytes a character and a two-byte
        // terminator.
        assertArrayEquals(new byte[]{'h', 'i', (byte) 0xE9, 0}, new CodePageString("hi\u00e9", -1).bytes);
        assertArrayEquals(new byte[]{'h', 0, 'i', 0, 0, 0}, new CodePageString("hi", 1200).bytes);
    }

    @Test
    public void unicodeStringsAreReadWithOneRetryAtTheAlignedOffset() {
        // A count of 3 characters covers h, i and the terminator, six bytes in all.
        byte[] src = le(10).putInt(3).put(new byte[]{'h', 0, 'i', 0, 0, 0}).array();
        assertArrayEquals(new byte[]{'h', 0, 'i', 0, 0, 0}, new UnicodeString(src, 0).bytes);

        // Read at offset 2, the count field spans bytes 2 to 5 and comes to 65536, far past the
        // array, so the reader retries at the next 4-byte boundary, 4, where count 1 names a
        // single two-byte terminator.
        byte[] misaligned = le(12).putShort((short) 0).putShort((short) 0).putInt(1).putShort((short) 0).array();
        assertArrayEquals(new byte[]{0, 0}, new UnicodeString(misaligned, 2).bytes);

        // Two characters with no zero pair after them; the message names the offset the string
        // started at.
        byte[] unterminated = le(8).putInt(2).put(new byte[]{'h', 0, 'i', 0}).array();
        UnicodeStringException e = assertThrows(UnicodeStringException.class, () -> new UnicodeString(unterminated, 0));
        assertEquals("UnicodeString started at offset #0 is not NULL-terminated", e.getMessage());

        // A count of 0 gives an empty array rather than an error.
        assertEquals(0, new UnicodeString(le(4).putInt(0).array(), 0).bytes.length);

        // Starting at offset 2 skips the leading short, so the two little-endian ints read are 48
        // and 1252.
        OffsetPair pair = new OffsetPair(le(10).putShort((short) 7).putInt(48).putInt(1252).array(), 2);
        assertEquals(48, pair.offset);
        assertEquals(1252, pair.codePage);
    }

    @Test
    public void aClassIdSectionCarriesTheFirstKnownIdAndRefusesOthers() throws Exception {
        // A section built with no source gets the first built-in id.
        assertArrayEquals(KnownClassIds.BUILTIN[0], new ClassIdSection().propertySet.classId.bytes);

        byte[] stored = new byte[20];
        // The id sits 4 bytes into a 20-byte buffer, so reading at offset 4 checks that the offset
        // is honoured.
        System.arraycopy(KnownClassIds.BUILTIN[0], 0, stored, 4, 16);
        PropertySet summary = new PropertySetCopy(stored, 4);
        // Passing means only that construction did not throw, which requires the ids to match.
        new ClassIdSection(new SectionSource(summary));

        // Byte 19 is the id's last byte; flipping its low bit makes the ids differ by one bit,
        // enough for the byte-wise comparison to refuse it.
        stored[19] ^= 1;
        PropertySet other = new PropertySet(stored, 4);
        SectionFormatException e = assertThrows(SectionFormatException.class, () -> new ClassIdSection(new SectionSource(other)));
        // The message is "Not a " followed by the fully qualified class name.
        assertEquals("Not a app.property.ClassIdSection", e.getMessage());
        // A set with no class id is refused as well.
        assertThrows(SectionFormatException.class, () -> new ClassIdSection(new SectionSource(new PropertySet())));

        PropertySetCopy copy = new PropertySetCopy(summary);
        assertArrayEquals(KnownClassIds.BUILTIN[0], copy.classId.bytes);
        // The copy holds the same id bytes in a new array, not the same one.
        assertNotSame(summary.classId.bytes, copy.classId.bytes);
        SectionHeader header = new SectionHeader(2, 30, "Title");
        SectionCopy sectionCopy = new SectionCopy(header);
        // List.of boxes the ids as Long, so the expected values have to be 2L and 30L for equals
        // to hold.
        assertEquals(List.of(2L, 30L, "Title"), List.of(sectionCopy.id, sectionCopy.type, sectionCopy.value));
    }

    /**
     * Fills the encryption info directly, so each test chooses the mode, version pair, header and
     * verifier the serializer sees without any parsing.
     */
    static FilePassRecord record(EncryptionMode mode, int major, int minor, Object header, encryption.EncryptionVerifier verifier) {
        FilePassRecord record = new FilePassRecord();
        record.encryptionInfo.mode = mode;
        record.encryptionInfo.versionMajor = major;
        record.encryptionInfo.versionMinor = minor;
        record.encryptionInfo.header = header;
        record.encryptionInfo.verifier = verifier;
        return record;
    }

    /**
     * Fails the test unless the size the record reports equals the bytes it actually wrote.
     */
    static byte[] serialize(FilePassRecord record) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        record.serialize(new RecordStreamWriter(out));
        assertEquals(out.size(), record.getRecordSize());
        return out.toByteArray();
    }

    @Test
    public void theFilePassRecordWritesTheLayoutOfItsMode() throws Exception {
        RC4Verifier rc4 = new RC4Verifier();
        rc4.salt = filled(16, 0x10);
        rc4.encryptedVerifier = filled(16, 0x20);
        rc4.verifierHash = filled(16, 0x30);
        FilePassRecord rc4Record = record(EncryptionMode.binaryRC4, 1, 1, new RC4Header(), rc4);
        // RC4 image: three shorts of 1 (the type then the two version numbers, as the printout
        // below shows), then salt, encrypted verifier and verifier hash: 6 + 3 × 16 = 54 bytes.
        byte[] expected = le(54).putShort((short) 1).putShort((short) 1).putShort((short) 1)
                .put(rc4.salt).put(rc4.encryptedVerifier).put(rc4.verifierHash).array();
        assertArrayEquals(expected, serialize(rc4Record));
        // The sid of this record is fixed at 47.
        assertEquals(47, rc4Record.getSid());
        // Each field goes on its own indented line, and byte arrays print as uppercase hex with no
        // separators.
        assertEquals("[FILEPASS]\n    .type = 0x00000001\n"
                + "     .binaryrc4.info = 0x00000001\n     .binaryrc4.ver  = 0x00000001\n"
                + "     .binaryrc4.salt = 101112131415161718191A1B1C1D1E1F\n"
                + "     .binaryrc4.verifier = 202122232425262728292A2B2C2D2E2F\n"
                + "     .binaryrc4.verifierHash = 303132333435363738393A3B3C3D3E3F\n[/FILEPASS]\n", rc4Record.toString());
        // clone prints identically but holds a separate encryption info object, so changing the
        // copy's info leaves the original alone.
        FilePassRecord copy = (FilePassRecord) rc4Record.clone();
        assertEquals(rc4Record.toString(), copy.toString());
        assertNotSame(rc4Record.encryptionInfo, copy.encryptionInfo);

        AgileHeader header = new AgileHeader();
        header.flags = 4;
        header.cipherAlgorithm = CipherAlgorithm.rc4;
        header.hashAlgorithm = HashAlgorithm.sha1;
        header.keySize = 128;
        header.provider = 1;
        AgileVerifier verifier = new AgileVerifier();
        verifier.salt = filled(16, 1);
        verifier.encryptedVerifier = filled(16, 2);
        verifier.verifierHash = filled(20, 3);
        FilePassRecord cryptoApi = record(EncryptionMode.cryptoAPI, 2, 2, header, verifier);
        cryptoApi.encryptionInfo.encryptionFlags = 4;
        // UTF-16LE makes the name's byte length twice its character count; the image adds a
        // two-byte zero after it.
        byte[] name = "Microsoft Base Cryptographic Provider v1.0".getBytes(StandardCharsets.UTF_16LE);
        // Layout: three shorts and the flags int (10 bytes), a header size counting eight header
        // ints (32 bytes) plus the name and its terminator, the header itself with key size 128
        // and provider type 1 among its ints, then salt size 16, salt, encrypted verifier, hash
        // size 20 and the 20-byte hash.
        ByteBuffer layout = le(10 + 4 + 32 + name.length + 2 + 4 + 16 + 16 + 4 + 20)
                .putShort((short) 1).putShort((short) 2).putShort((short) 2).putInt(4)
                .putInt(32 + name.length + 2).putInt(4).putInt(0).putInt(0x6801).putInt(0x8004).putInt(128).putInt(1).putInt(0).putInt(0)
                .put(name).putShort((short) 0)
                .putInt(16).put(verifier.salt).put(verifier.encryptedVerifier).putInt(20).put(verifier.verifierHash);
        assertArrayEquals(layout.array(), serialize(cryptoApi));

        // With provider 2 the custom name is written in place of the lookup name.
        header.provider = 2;
        header.cspName = "Own CSP";
        byte[] written = serialize(cryptoApi);
        // The header ints start at offset 14 (10 bytes of fields plus the 4-byte header size), so
        // the sixth int, the provider type, sits at 14 + 20 = 34 and reads 24, the type for
        // provider 2.
        assertEquals(24, ByteBuffer.wrap(written, 34, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        // The name starts after the 32 bytes of header ints, at 14 + 32 = 46, and its 7 characters
        // fill 14 bytes.
        assertEquals("Own CSP", new String(written, 46, 14, StandardCharsets.UTF_16LE));

        StandardVerifier keyAndVerifier = new StandardVerifier();
        keyAndVerifier.encryptedKey = new byte[]{1, 2};
        keyAndVerifier.encryptedVerifier = new byte[]{3, 4};
        // XOR image: a little-endian short 1, then the key bytes and the verifier bytes with no
        // length fields.
        assertArrayEquals(new byte[]{1, 0, 1, 2, 3, 4}, serialize(record(EncryptionMode.xor, 0, 0, new StandardHeader(), keyAndVerifier)));

        // Standard and agile modes have no written layout; both throw with the same message
        // whatever the versions.
        for (EncryptionMode unsupported : new EncryptionMode[]{EncryptionMode.standard, EncryptionMode.agile}) {
            RecordException e = assertThrows(RecordException.class, () -> serialize(record(unsupported, 4, 2, null, null)));
            assertEquals("not supported", e.getMessage());
        }
    }

    @Test
    public void providerHelpersMapOneAndTwoAndThrowOnOthers() {
        assertEquals("Microsoft Base Cryptographic Provider v1.0", CryptoProviderUtil.getProviderName(1));
        assertEquals("Microsoft Enhanced RSA and AES Cryptographic Provider", CryptoProviderUtil.getProviderName(2));
        assertEquals(1, CryptoProviderUtil.getProviderType(1));
        assertEquals(24, CryptoProviderUtil.getProviderType(2));
        // Only ids 1 and 2 are known, mapping to types 1 and 24; any other id makes both lookups
        // throw NullPointerException rather than return a default.
        assertThrows(NullPointerException.class, () -> CryptoProviderUtil.getProviderName(3));
        assertThrows(NullPointerException.class, () -> CryptoProviderUtil.getProviderType(0));
        StringBuffer buffer = new StringBuffer("#");
        // The arguments are appended in order by their string forms, so an int and two strings
        // give #5ab.
        CryptoProviderUtil.appendAll(buffer, 5, "a", "b");
        assertEquals("#5ab", buffer.toString());
    }

    @Test
    public void parcelUtilHelpersAndTheRemoteInterface() {
        // The four strings are appended after the builder's existing text and the whole is
        // returned.
        assertEquals("xabcd", ParcelUtil.concatStrings(new StringBuilder("x"), "a", "b", "c", "d"));
        StringBuffer hex = new StringBuffer();
        // The value is written in lowercase hex without padding, then the two suffixes in order:
        // 255 gives ff-+.
        ParcelUtil.appendHex(255, hex, "-", "+");
        assertEquals("ff-+", hex.toString());
        assertEquals(11, ParcelUtil.scaleAndOffset(7, 3, 2, 1));
        // Statuses 1 and 2 have names; any other gives the text null rather than an exception.
        assertEquals(List.of("OK", "BAD_CONFIG", "null"), List.of(ParcelUtil.getStatusName(1), ParcelUtil.getStatusName(2), ParcelUtil.getStatusName(3)));

        Binder binder = new Binder();
        ServiceInterface local = () -> binder;
        // Attaching the local interface under the stub's descriptor lets readInterface hand back
        // that same object instead of a proxy, which assertSame checks.
        binder.attachInterface(local, ServiceInterface.Stub.DESCRIPTOR);
        Parcel data = Parcel.obtain();
        data.writeStrongBinder(binder);
        data.setDataPosition(0);
        assertSame(local, ParcelUtil.readInterface(data, Parcel.obtain()));

        // With a second parcel that starts with the int 1 instead of an empty one, the same read
        // throws BadParcelableException.
        Parcel unread = Parcel.obtain();
        unread.writeInt(1);
        unread.setDataPosition(0);
        // Rewinds data so the binder is read again from its start.
        data.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> ParcelUtil.readInterface(data, unread));
    }

    @Test
    public void overlayLauncherHelpers() throws Exception {
        KeyFactory any = (KeyFactory) OverlayLauncher.INSTANCE.b("RSA", null);
        assertEquals("RSA", any.getAlgorithm());
        assertSame(any.getProvider(), ((KeyFactory) OverlayLauncher.INSTANCE.b("RSA", any.getProvider())).getProvider());

        JSONObject json = new JSONObject("{\"tags\":[\"a\",\"b\"],\"name\":\"x\"}");
        // The array's strings come back in order in a list that refuses changes; a key holding a
        // non-array and a missing key both give null.
        List<?> tags = OverlayLauncher.parseStringList(json, "tags");
        assertEquals(Arrays.asList("a", "b"), tags);
        assertThrows(UnsupportedOperationException.class, () -> tags.clear());
        assertNull(OverlayLauncher.parseStringList(json, "name"));
        assertNull(OverlayLauncher.parseStringList(json, "missing"));
    }

    @Test
    public void launchOverlayStartsTheAdActivityOrNotifiesThePresentListeners() {
        AdOverlayInfoParcel info = new AdOverlayInfoParcel();
        info.B.s = true;
        // Launched from the application, the intent needs FLAG_ACTIVITY_NEW_TASK, since the
        // platform requires it outside an activity; the info parcel travels inside a bundle extra.
        OverlayLauncher.launchOverlay(RuntimeEnvironment.getApplication(), info, true);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.google.android.gms.ads.AdActivity", started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("com.google.android.gms.ads.internal.overlay.useClientJar", false));
        assertTrue(started.getBooleanExtra("shouldCallOnOverlayOpened", false));
        assertSame(info, started.getBundleExtra("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo")
                .getParcelable("com.google.android.gms.ads.inernal.overlay.AdOverlayInfo"));
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Launched from an activity, no task flag is added and the flags stay 0.
        OverlayLauncher.launchOverlay(activity, info, false);
        assertEquals(0, shadowOf(activity).getNextStartedActivity().getFlags());

        // told counts the runs of the two callbacks set below; after the fields set here neither
        // later launch starts an activity, and only the second, with both callbacks in place, runs
        // each of them once.
        int[] told = new int[2];
        info.z = 4;
        info.s = () -> null;
        OverlayLauncher.launchOverlay(activity, info, true);
        info.q = () -> told[0]++;
        info.N = () -> told[1]++;
        OverlayLauncher.launchOverlay(activity, info, true);
        assertArrayEquals(new int[]{1, 1}, told);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
