/*
 * Checks LibConfigs.Builder on its own, without starting the library: a complete builder must
 * yield the joined config URL and all three flags off, and leaving any one required value empty or
 * null must make build throw IllegalArgumentException.
 */
package serverconfig.great.app.serverconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class LibConfigsTest {

    private static LibConfigs.Builder complete() {
        return new LibConfigs.Builder().setDomain("http://localhost").setConfigFileName("/config.json")
                .setDefFbAdSpace("space");
    }

    @Test
    public void buildsWithTheThreeRequiredValuesAndDefaults() {
        LibConfigs configs = complete().build();
        // The three getters are concatenated into the download URL, so a "/files" path is expected
        // between the domain and the config name.
        assertEquals("http://localhost/files/config.json", configs.getDomain() + configs.getFilePath() + configs.getConfigName());
        assertEquals("space", configs.getDefFbAdSpace());
        assertFalse(configs.isDownloadOffers() || configs.isDownloadWebViewOffers() || configs.isShowLogs());
    }

    @Test
    public void anEmptyRequiredValueThrows() {
        // Each builder differs from the complete one in a single value, so any throw can only come
        // from that value.
        LibConfigs.Builder[] incomplete = {
                complete().setDomain(""), complete().setConfigFileName(null), complete().setDefFbAdSpace("")};
        for (LibConfigs.Builder builder : incomplete) {
            try {
                builder.build();
                fail("built without a required value");
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
