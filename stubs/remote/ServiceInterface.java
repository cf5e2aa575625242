// Stand-in for a remote service's binder interface: the local object when in this process, else a proxy on the binder.
package remote;

import android.os.IBinder;
import android.os.IInterface;

public interface ServiceInterface extends IInterface {

    abstract class Stub {
        public static final String DESCRIPTOR = "remote.ServiceInterface";

        public static ServiceInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceInterface) {
                return (ServiceInterface) local;
            }
            return new Proxy(binder);
        }
    }

    final class Proxy implements ServiceInterface {
        public final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }
    }
}
