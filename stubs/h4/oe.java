// Stand-in for an ad-SDK internal interface: a source of extractors.
package h4;

public interface oe {
    ne[] zza();
}
