// Stand-in for an ad-SDK internal interface: a result factory.
package h4;

public interface a72 {
    Object zza_2();
}
