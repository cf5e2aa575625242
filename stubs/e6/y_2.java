// Stand-in for an ad-SDK internal interface: a no-argument callback.
package e6;

public interface y_2 {
    void zza_3();
}
