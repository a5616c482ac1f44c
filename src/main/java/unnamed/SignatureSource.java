/*
 * Contract for loading signature data asynchronously: signature info, one package's signature, or
 * tokens, each wrapped in a TaskResult.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;

public interface SignatureSource {
    TaskResult<SignatureClient.SignatureInfo> loadSignatures(Context context);

    TaskResult<String> loadSignature(String str, PackageInfo packageInfo);

    TaskResult<String> loadTokens(Context context, int i);
}
