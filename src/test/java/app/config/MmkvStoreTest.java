package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {

    @Test
    public void encodeStoresByTypeAndRejectsOtherTypes() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        MmkvStore.mmkv = MMKV.defaultMMKV();
        MmkvStore.encode(7, "count");
        MmkvStore.encode(true, "flag");
        MmkvStore.encode("x", "name");
        assertEquals(7, MMKV.defaultMMKV().decodeInt("count", 0));
        assertTrue(MMKV.defaultMMKV().decodeBool("flag", false));
        assertEquals("x", MMKV.defaultMMKV().decodeString("name", null));
        assertThrows(Exception.class, () -> MmkvStore.encode(new Object(), "bad"));
    }
}
