/*
 * Implements the uv.a interface, whose methods all declare RemoteException, by passing each call's
 * arguments on unchanged. Most calls go to static methods of tv_2 or its d member; the transaction
 * calls go to xv. The method letters do not match the target names, so the body of each method is
 * the only guide to where a call lands. The only state held is the Application passed to the
 * constructor, which is forwarded by the no-argument a(). Integer event types are converted
 * through ew.d before use.
 */
package unnamed;

import android.app.Application;
import android.os.RemoteException;

import com.alibaba.mtl.appmonitor.Transaction;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

import java.util.Map;

public class MonitorServiceStub extends uv.a {

    /**
     * Kept only to be passed to tv_2.a when the no-argument a() is called.
     */
    public Application application;

    public MonitorServiceStub(Application application) {

        this.application = application;
    }

    @Override
    public void a(String module, String monitorPoint,
                                 MeasureSet measureSet) throws RemoteException {

        // Passes a measure set for a module and monitor point on to tv_2.
        tv_2.a(module, monitorPoint, measureSet);

    }

    @Override
    public void a(String module, String monitorPoint,
                                     MeasureSet measureSet, boolean isCommitDefaultValue) throws RemoteException {

        // Same as above, also passing the commit-default-value flag.
        tv_2.a(module, monitorPoint, measureSet, isCommitDefaultValue);

    }

    @Override
    public void a(String userId) throws RemoteException {

        // Passes the user id on unchanged.
        tv_2.a(userId);

    }

    @Override
    public void destroy() throws RemoteException {

        // destroy maps to the no-argument tv_2.a().
        tv_2.a();

    }

    @Override
    public void a() throws RemoteException {

        // Hands over the Application given to the constructor.
        tv_2.a(application);

    }

    @Override
    public void a(boolean enabled) throws RemoteException {

        tv_2.a(enabled);

    }

    @Override
    public void h(int policy) throws RemoteException {

        // h forwards to tv_2.a with the policy value.
        tv_2.a(policy);

    }


    @Override
    public void a(String module, String monitorPoint,
                                     MeasureSet measureSet, DimensionSet dimensionSet) throws RemoteException {

        // Passes the dimension set along with the measure set.
        tv_2.a(module, monitorPoint, measureSet, dimensionSet);

    }

    @Override
    public void a(String module,
                                         String monitorPoint, MeasureSet measureSet, DimensionSet dimensionSet,
                                         boolean isCommitDefaultValue) throws RemoteException {

        tv_2.a(module, monitorPoint, measureSet, dimensionSet,
                isCommitDefaultValue);

    }

    @Override
    public void a(String module, String monitorPoint,
                           DimensionValueSet dimensionValueSet, MeasureValueSet measureValueSet, Map map)
            throws RemoteException {

        // Logs a fixed tag through cy.a before forwarding the commit.
        cy.a("Monitor",new Object[]{"[stat_commit3]"});

        // Goes to tv_2.d rather than to a static tv_2 method.
        tv_2.d.a(module,monitorPoint,dimensionValueSet,measureValueSet,map);
    }

    @Override
    public void b(int cacheLimit) throws RemoteException {

        // b forwards to tv_2.d.b with the cache limit.
        tv_2.d.b(cacheLimit);

    }

    @Override
    public void c(int offlineLimit) throws RemoteException {

        // c forwards to tv_2.d.a, not to a method named c.
        tv_2.d.a(offlineLimit);

    }

    @Override
    public void a(boolean debugMode, String module, String monitorPoint, String config) throws RemoteException {

        // Passes the debug mode flag and config string for one module and monitor point.
        tv_2.a(debugMode, module, monitorPoint, config);

    }

    @Override
    public void j(int value) throws RemoteException {

        ((tv_2.b) null).a(value);
    }

    @Override
    public void e(int value) throws RemoteException {

        ((tv_2.a) null).a(value);

    }

    @Override
    public void g(int value) throws RemoteException {

        ((tv_2.b) null).b(value);

    }

    @Override
    public void i(int value) throws RemoteException {

        ((tv_2.a) null).b(value);

    }

    @Override
    public void a(int eventType, int count) throws RemoteException {

        // The raw int is first converted by toEventType before tv_2 receives it.
        tv_2.a(toEventType(eventType), count);

    }

    @Override
    public void a(Transaction transaction, String eventName)
            throws RemoteException {

        // Method a forwards to xv.b, and method b below forwards to xv.a.
        xv.b(transaction, eventName);


    }

    @Override
    public void b(Transaction transaction, String eventName) throws RemoteException {

        xv.a(transaction, eventName);
    }

    @Override
    public boolean b(String module, String monitorPoint) throws RemoteException {

        // b answers from tv_2.d.a for the module and monitor point.
        return tv_2.d.a(module, monitorPoint);
    }

    @Override
    public boolean a(String module, String monitorPoint) throws RemoteException {

        return ((tv_2.b) null).a(module, monitorPoint);
    }

    @Override
    public boolean d(String module, String monitorPoint) throws RemoteException {

        return ((tv_2.c) null).a(module, monitorPoint);
    }

    @Override
    public boolean c(String module, String monitorPoint) throws RemoteException {

        return ((tv_2.a) null).a(module, monitorPoint);
    }

    @Override
    public void a(String module, String monitorPoint, String value,
                                double count, Map properties) throws RemoteException {

        ((tv_2.b) null).a(module, monitorPoint, value, count, properties);

    }

    @Override
    public void a(String module, String monitorPoint,
                                    double value, Map properties) throws RemoteException {

        // Forwards the double value and property map to tv_2.d.
        tv_2.d.a(module, monitorPoint, value, properties);

    }

    @Override
    public void a(String module, String monitorPoint, DimensionValueSet dimensionValueSet, double count, Map properties) throws RemoteException {

        // Includes the dimension value set along with the count.
        tv_2.d.a(module, monitorPoint, dimensionValueSet, count, properties);

    }

    @Override
    public void a(String module, String monitorPoint,
                                  String value) throws RemoteException {

        // Passes the string value on to tv_2.d.a.
        tv_2.d.a(module, monitorPoint, value);

    }

    @Override
    public void b(String module, String monitorPoint,
                                   String args) throws RemoteException {
        // b with three strings forwards to tv_2.d.b.
        tv_2.d.b(module, monitorPoint, args);
    }


    @Override
    public void a(String module, String monitorPoint, Map properties)
            throws RemoteException {


        ((tv_2.a) null).a(module, monitorPoint, properties);

    }

    @Override
    public void a(String module, String monitorPoint,
                                    String errorCode, Map properties) throws RemoteException {

        ((tv_2.a) null).a(module, monitorPoint, errorCode, properties);

    }

    @Override
    public void a(String module, String monitorPoint, String errorCode,
                                String arg, Map properties) throws RemoteException {


        ((tv_2.a) null).a(module, monitorPoint, errorCode, arg, properties);

    }

    @Override
    public void a(String module, String monitorPoint,
                               String errorCode, String argA, String argB, Map properties) throws RemoteException {
        ((tv_2.a) null).a(module, monitorPoint, errorCode, argA, argB, properties);

    }

    @Override
    public void b(String module, String monitorPoint,
                                   double value, Map properties) throws RemoteException {

        ((tv_2.b) null).a(module, monitorPoint, value, properties);

    }

    @Override
    public void a(String module, String monitorPoint,
                                   double value) throws RemoteException {

        ((tv_2.c) null).a(module, monitorPoint, value);

    }

    @Override
    public void a(int limit) throws RemoteException {

        ((tv_2.c) null).b(limit);

    }

    @Override
    public void d(int limit) throws RemoteException {

        ((tv_2.c) null).a(limit);

    }

    @Override
    public void b() throws RemoteException {

        // b with no arguments calls tv_2.b.
        tv_2.b();

    }

    @Override
    public void c() throws RemoteException {

        // c with no arguments calls tv_2.c.
        tv_2.c();

    }

    @Override
    public void f(int cacheSize) throws RemoteException {

        // f forwards the cache size to the static tv_2.b.
        tv_2.b(cacheSize);

    }

    public final ew toEventType(int eventType) {
        // Converts the int through ew.d; used by a(int, int).
        return ew.d(eventType);
    }

    @Override
    public void a(Map properties) throws RemoteException {

        // Passes the property map to tv_2.a unchanged.
        tv_2.a(properties);
    }

}
