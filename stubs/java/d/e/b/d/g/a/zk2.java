// Stand-in for Google Mobile Ads' remote settings client: initialize() completes on the main thread and
// tells the listener set with G0().
package d.e.b.d.g.a;

import android.os.RemoteException;

import d.e.b.d.d.b_2;

public class zk2 {
    private cm2.a_2 listener;

    public void G0(cm2.a_2 listener) throws RemoteException {
        this.listener = listener;
    }

    public void K4(ya adapterProvider) throws RemoteException {
    }

    public void initialize() throws RemoteException {
        final cm2.a_2 completed = listener;
        if (completed != null) {
            uk.b.post(completed::a);
        }
    }

    public void z6(String adUnitId, b_2<?> task) throws RemoteException {
    }
}
