// Stand-in for an obfuscated Google Mobile Ads SDK internal (n5.tq): APK signature reader.
package n5;

import java.io.IOException;
import java.security.cert.X509Certificate;

public class tq {
    // This stand-in reads no APK signature block, so every file counts as unsigned.
    public static X509Certificate[][] j(String apkPath) throws h3_2, IOException {
        throw new h3_2();
    }
}
