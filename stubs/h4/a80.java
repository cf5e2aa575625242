// Stand-in for an ad-SDK internal interface: a key factory lookup.
package h4;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface a80 {
    Object b(String string, Provider provider) throws NoSuchAlgorithmException;
}
