/*
 * One class serving several unrelated roles through a single untyped delegate field. The
 * constructor that is used decides what delegate holds: a list of constraint controllers, a
 * DatabaseHelper, a DelegatingCallback, or any object passed in. Each interface method casts
 * delegate to the one type it needs, such as BoundQuery, SwipeDismissBehavior, MultiWrapper or
 * Cancellable. Calling a method on an instance built for another role therefore fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;

import androidx.work.impl.model.WorkSpec;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

public final class DatabaseDriverAdapter implements CancelHandler, SqlDriver, SqlQuery, ViewCommand, InsetsListener {
    /**
     * Role-dependent target. Only the methods whose cast matches the object stored here may be
     * called on a given instance.
     */
    public Object delegate;

    /**
     * Builds one constraint controller per tracker kind and keeps them as the delegate list that
     * combineConstraints later scans.
     */
    public DatabaseDriverAdapter(TrackerBundle trackers) {
        TrackerController chargingController = new TrackerController((StateTracker) trackers.chargingTracker, 0);
        TrackerController batteryController = new TrackerController((BatteryStateTracker) trackers.batteryTracker);
        TrackerController storageController = new TrackerController((StateTracker) trackers.storageTracker, 4);
        StateTracker networkTracker;
        // The same network tracker feeds four controllers: two TrackerControllers told apart by
        // modes 2 and 3, plus the state and meter controllers.
        TrackerController networkController = new TrackerController(networkTracker = (StateTracker) trackers.networkTracker, 2);
        TrackerController networkTypeController = new TrackerController(networkTracker, 3);
        NetworkStateController stateController = new NetworkStateController(networkTracker);
        NetworkMeterController meterController = new NetworkMeterController(networkTracker);
        NetworkRequestController requestController;
        // On API 28 and above, a controller built on the system ConnectivityManager is added.
        // Below that, its slot is left null when the list is built by toNonNullList.
        if (Build.VERSION.SDK_INT >= 28) {
            Context context = (Context) trackers.context;
            String tag = NetworkTrackers.tag;
            Object systemService = context.getSystemService("connectivity");
            ConnectivityManager manager = (ConnectivityManager) systemService;
            requestController = new NetworkRequestController(manager);
        } else {
            requestController = null;
        }
        ArrayList list = ArrayUtil.toNonNullList(new ConstraintController[]{chargingController, batteryController,
                storageController, networkController, networkTypeController, stateController, meterController,
                requestController});
        delegate = list;
    }

    public static void debug(Object... args) {
        for (DatabaseDriverAdapter tree : TreeRegistry.trees) {
            Object[] copy = Arrays.copyOf(args, args.length);
            debug(copy);
        }
    }

    public static void error(Object... args) {
        for (DatabaseDriverAdapter tree : TreeRegistry.trees) {
            Object[] copy = Arrays.copyOf(args, args.length);
            error(copy);
        }
    }

    public static void info(Object... args) {
        for (DatabaseDriverAdapter tree : TreeRegistry.trees) {
            Object[] copy = Arrays.copyOf(args, args.length);
            info(copy);
        }
    }

    public static void warn(Object... args) {
        for (DatabaseDriverAdapter tree : TreeRegistry.trees) {
            Object[] copy = Arrays.copyOf(args, args.length);
            warn(copy);
        }
    }

    public static void verbose(Object... args) {
        for (DatabaseDriverAdapter tree : TreeRegistry.trees) {
            Object[] copy = Arrays.copyOf(args, args.length);
            verbose(copy);
        }
    }

    public static void wtf(Object... args) {
        for (DatabaseDriverAdapter tree : TreeRegistry.trees) {
            Object[] copy = Arrays.copyOf(args, args.length);
            wtf(copy);
        }
    }

    @Override
    public Database open(String string) {
        // A helper with no database name accepts only ":memory:". A named helper accepts the same
        // name, either exactly or after StringHelper.normalize on both sides. Any other request
        // throws IllegalArgumentException; for example, a null helper name with a request for
        // "app.db" throws.
        DatabaseHelper helper = (DatabaseHelper) this.delegate;
        String databaseName = helper.getDatabaseName();
        if (databaseName == null) {
            if (!string.equals(":memory:")) {
                String message = TextJoin.concat(
                        "This driver is configured to open an in-memory database but a file-based named '", string,
                        "' was requested.");
                throw new IllegalArgumentException(message.toString());
            }
        } else if (!databaseName.equals(string)
                && !StringHelper.normalize(databaseName).equals(StringHelper.normalize(string))) {
            String message = "This driver is configured to open a database named '" + helper.getDatabaseName()
                    + "' but '" + string + "' was requested.";
            throw new IllegalArgumentException(message.toString());
        }
        // Each call wraps the helper's writable database in a new HelperConnection.
        return new HelperConnection(helper.getWritableDb());
    }

    @Override
    public String getName() {
        // With a BoundQuery delegate, the name is its SQL text.
        return ((BoundQuery) this.delegate).sql;
    }

    @Override
    public boolean perform(View view) {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        // When the behavior's r check fails, the view is left as it is and false is returned.
        boolean canDismiss = swipeDismissBehavior.r(view);
        int rtl = 0;
        if (canDismiss) {
            WeakHashMap viewMap = ViewCompatState.viewMap;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                rtl = 1;
            }
            // Direction c of 0 under RTL, or c of 1 under LTR, moves the view left by its full
            // width; every other combination moves it right. For example, width 300, c 1 and LTR
            // give an offset of -300, after which the view is made fully transparent.
            int direction = swipeDismissBehavior.c;
            view.offsetLeftAndRight(
                    direction == 0 && rtl != 0 || direction == 1 && rtl == 0 ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0f);
            return true;
        }
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public void bindArguments(ProgramBinder statement) {
        BoundQuery query = (BoundQuery) this.delegate;
        int length = query.bindingTypes.length;
        // SQLite parameters are 1-based, so slot 0 of each binding array is never read. Type
        // codes: 1 long, 2 double, 3 string, 4 blob, 5 null. Any other code binds nothing at that
        // index.
        for (int index = 1; index < length; index++) {
            int type = query.bindingTypes[index];
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                statement.bindNull(index);
                            }
                        } else {
                            byte[] bytes = query.blobBindings[index];
                            statement.bindBlob(bytes, index);
                        }
                    } else {
                        String value = query.stringBindings[index];
                        statement.bindString(value, index);
                    }
                } else {
                    statement.bindDouble(index, query.doubleBindings[index]);
                }
            } else {
                statement.bindLong(query.longBindings[index], index);
            }
        }
    }

    @Override
    public InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets) {
        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) ((MultiWrapper) this.delegate).target;
        // Copies the bottom system-gesture inset into the behavior's j field and then calls G().
        // The insets are returned unchanged.
        bottomSheetBehavior.j = insets.impl.getGestureInsets().bottom;
        bottomSheetBehavior.G();
        return insets;
    }

    /**
     * Works in two passes. The first keeps the controllers whose hasConstraint accepts the spec.
     * The second turns each kept controller into a flow over the spec's constraints. The flows are
     * combined by SuspendDelegate mode 2 and wrapped by distinctFlow. If no controller matches, an
     * empty array is still combined.
     */
    public DataFlow combineConstraints(WorkSpec workSpec) {
        ArrayList controllers = (ArrayList) this.delegate;
        ArrayList matching = new ArrayList<>();
        int size = controllers.size();
        int i = 0;
        while (i < size) {
            Object controller = controllers.get(i);
            i++;
            if (((ConstraintController) controller).hasConstraint(workSpec)) {
                matching.add(controller);
            }
        }
        // The initial capacity comes from CollectionUtil.sizeOrDefault applied to the matching
        // list.
        ArrayList flows = new ArrayList<>(CollectionUtil.sizeOrDefault(matching));
        int matchingSize = matching.size();
        int j = 0;
        while (j < matchingSize) {
            Object controller = matching.get(j);
            j++;
            flows.add(((ConstraintController) controller).track(workSpec.constraints));
        }
        DataFlow[] flowArray = (DataFlow[]) ListUtil.toList(flows).toArray(new DataFlow[0]);
        return BaseDialog.distinctFlow(new SuspendDelegate(2, flowArray));
    }

    @Override
    public void onCancel() {
        ((Cancellable) this.delegate).cancel();
    }

    @Override
    public int getColumnCount() {
        // Counts every bindingTypes slot, including slot 0, which bindArguments skips.
        return ((BoundQuery) this.delegate).bindingTypes.length;
    }

    public DatabaseDriverAdapter(String string, DelegatingCallback callback) {
        // The delegate becomes the given callback wrapped in a DelegatingCallback with mode 8.
        this.delegate = new DelegatingCallback(8, callback);
    }

    public DatabaseDriverAdapter(DatabaseHelper helper) {
        this.delegate = helper;
    }

    public DatabaseDriverAdapter(Object object) {
        // The object's type must match the methods later called, since each one casts delegate
        // itself.
        this.delegate = object;
    }

    /**
     * Leaves delegate null, so every method that reads it throws until it is set.
     */
    public DatabaseDriverAdapter() {
    }
}
