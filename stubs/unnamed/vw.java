// Stand-in for the Google Mobile Ads AdRequest (com.google.android.gms.ads.AdRequest), bundled
// under the obfuscated name vw; vw.a is AdRequest.Builder and a() is build().
package unnamed;

public class vw {

    public static class a {

        public vw a() {
            return new vw();
        }
    }
}
