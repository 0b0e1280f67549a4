package grid;

import android.animation.ArgbEvaluator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.PathInterpolator;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torviria.core.utils.G2DebugUtils;
import com.torviria.core.utils.TorviRiaLog;
import com.torviria.widget.button.fab.VFabButton;
import com.torviria.widget.responsive.R$styleable;
import com.dorrador.bigbang.ocr.common.ModuleApplication;
import com.dorrador.bigbang.ocr.common.net.interceptor.ConditionalInterceptor;
import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor;
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor;
import com.dorrador.bigbang.ocr.common.net.uploader.ErasureObserver;
import com.dorrador.bigbang.ocr.file.bean.ImageRecord;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;
import com.dorrador.bigbang.ocr.file.db.FilesDatabase_Impl;
import com.dorrador.bigbang.ocr.login.bean.User;
import com.dorrador.bigbang.ocr.resource.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.file.dao.FileSqlStatement;
import app.file.dao.MultiEntityDeleteUpdateAdapter;
import app.file.dao.MultiEntityInsertAdapter;
import app.file.dao.ScanFileUpdateStatement;
import app.file.dao.TaskHandler;
import app.file.dao.ResultCallback;
import app.file.dao.ResultVisitor;

import com.airbnb.lottie.model.MutablePair;
import ipc.binder.BinderProxy;
import ipc.binder.OpenIdConnection;
import ipc.binder.OpenIdInterface;
import breakpoint.BreakPointConfig;
import app.grid.GridRuleHolder;
import container.GridContainer;
import container.GridContainerImpl;
import app.net.FolderBusiness;
import com.dorrador.bigbang.ocr.common.base.constant.ModuleConfig;
import app.holder.DialogPair;
import app.accessibility.FabButtonEffects;
import app.accessibility.FabScaleAnimListener;
import jsbridge.CommonJsInterface;
import app.log2.Logger;
import app.network.task.ErasureNetClient;
import app.network.task.ImageUploadSubscriber;
import app.openid.OpenIdClient;
import app.grid.GridRule;
import app.segments.Segment;
import app.segments.SegmentList;
import breakpoint.GridCellSpec;
import breakpoint.GridSpec;
import breakpoint.GridTrack;
import spec.ViewRuleAdapter;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class GridManager implements GridRuleHolder, TaskHandler, ResultCallback, ResultVisitor {
    // Selects the role of this instance; the constructors and queryAll switch on it.
    public final int kind;
    /**
     * Depends on the kind: the files database for the Room kinds, the OkHttp client for kind 2,
     * the most recently bound container for the grid kind, a MutablePair for kind 8 and the
     * Location array for kind 9. Kinds 3 and 4 leave it null at construction; startAnimation
     * treats null as no running animator, while getOpenId needs it to hold a binder proxy.
     */
    public Object primary;
    /**
     * Depends on the kind: an insert adapter for the Room kinds, the bound-container list for the
     * grid kind, the listener list for kind 2, the lazily created animator for kind 3, the cached
     * package name for kind 4, a HashMap for kind 8 and the int codes for kind 9.
     */
    public Object items;
    /**
     * Depends on the kind: a delete/update adapter for the Room kinds, the lifecycle callbacks
     * keyed by activity identity hash for the grid kind, the cancelled request tags for kind 2, a
     * PathInterpolator for kind 3, the cached signature hash for kind 4, a HashMap for kind 8 and
     * the texts for kind 9.
     */
    public Object cache;
    /**
     * The only final slot, so every constructor path assigns it exactly once: a second adapter for
     * the Room kinds, the view-to-rule map for the grid kind, the network error tip for kind 2,
     * the interpolator for kind 3, a plain Object for kind 4, the asset manager or null for kind
     * 8, and the text for kind 9.
     */
    public final Object secondary;
    /**
     * Depends on the kind: an update statement for the Room kinds, the view-to-container map for
     * the grid kind, the server error tip for kind 2, the ArgbEvaluator for kind 3, the
     * OpenIdConnection for kind 4, the font suffix for kind 8 and the JS handler for kind 9.
     */
    public Object extra;

    /**
     * Builds a Room role over the given database, which always lands in primary for the query
     * methods to cast back. Kinds 6 and 7 each get their own adapter codes and a
     * ScanFileUpdateStatement. Every other kind, including 5, which queryAll reads as image
     * records, gets the default codes and a FileSqlStatement.
     */
    public GridManager(FilesDatabase_Impl database, final int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.primary = database;
                this.items = new MultiEntityInsertAdapter(database, 6);
                this.cache = new MultiEntityDeleteUpdateAdapter(database, 14);
                this.secondary = new MultiEntityDeleteUpdateAdapter(database, 15);
                this.extra = new ScanFileUpdateStatement(database, 6);
                break;
            case 7:
                this.primary = database;
                this.items = new MultiEntityInsertAdapter(database, 8);
                this.cache = new MultiEntityDeleteUpdateAdapter(database, 17);
                this.secondary = new MultiEntityDeleteUpdateAdapter(database, 18);
                this.extra = new ScanFileUpdateStatement(database, 8);
                break;
            default:
                this.primary = database;
                this.items = new MultiEntityInsertAdapter(database, 2);
                this.cache = new MultiEntityDeleteUpdateAdapter(database, 4);
                this.secondary = new MultiEntityDeleteUpdateAdapter(database, 5);
                this.extra = new FileSqlStatement(database, 13);
                break;
        }
    }

    /**
     * Builds kind 8 from a drawable callback. The asset manager is reached only through a View's
     * context, so any other callback, null included, logs a warning and leaves secondary null.
     */
    public GridManager(Drawable.Callback callback) {
        this.kind = 8;
        this.primary = new MutablePair<String>();
        this.items = new HashMap<>();
        this.cache = new HashMap<>();
        this.extra = ".ttf";
        if (!(callback instanceof View)) {
            Logger.warn("LottieDrawable must be inside of a view for images to work.");
            this.secondary = null;
        } else {
            this.secondary = ((View) callback).getContext().getAssets();
        }
    }

    /**
     * Builds the roles that need no database, by kind: 2 is the upload client with its error tips,
     * 3 is the animation helpers, 4 is the identifier caller, and any other kind is the grid
     * registry, including the 0 that getInstance passes.
     */
    public GridManager(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                {
                    this.cache = new HashSet<>();
                    ModuleApplication.getModuleApplication().getString(R.string.sync_no_net_tip);
                    // The tips are resolved once, here, from the module application's resources,
                    // so later resource changes do not reach this instance.
                    this.secondary = ModuleApplication.getModuleApplication().getString(R.string.sync_error_tip);
                    this.extra = ModuleApplication.getModuleApplication().getString(R.string.sync_server_error_tip);
                    String host = ModuleConfig.BASE_URL;
                    // Application interceptors run in the order they are added:
                    // ConditionalInterceptor, then RefreshInterceptor, then SignatureInterceptor.
                    // SignatureInterceptor is added after the timeouts, so it sees each request
                    // after the other two.
                    OkHttpClient.Builder builder = new OkHttpClient.Builder()
                            .addInterceptor(new ConditionalInterceptor())
                            .addInterceptor(new RefreshInterceptor());
                    TimeUnit unit = TimeUnit.SECONDS;
                    // The whole call may take 60 seconds, the connect step 10 and each read 60;
                    // retryOnConnectionFailure lets OkHttp retry a failed connection by itself.
                    this.primary = builder.callTimeout(60L, unit).connectTimeout(10L, unit).readTimeout(60L, unit)
                            .addInterceptor(new SignatureInterceptor()).retryOnConnectionFailure(true).build();
                    // Listener list that uploadFile hands to each ErasureNetClient it creates.
                    this.items = new ArrayList<>();
                    break;
                }
            case 3:
                this.cache = new PathInterpolator(0.25F, 0.45F, 0.3F, 1.0F);
                // This is the interpolator that startAnimation gives its animator.
                this.secondary = new PathInterpolator(0.25F, 0.45F, 0.3F, 1.0F);
                // Read by applyColorAnimation to blend between its two end colours; ArgbEvaluator
                // keeps no state between calls, so this one instance serves every frame.
                this.extra = new ArgbEvaluator();
                break;
            case 4:
                this.primary = null;
                this.items = null;
                this.cache = null;
                this.secondary = new Object();
                // The connection receives this instance; getOpenId later needs primary to hold a
                // binder proxy, which this constructor leaves null.
                this.extra = new OpenIdConnection(this);
                break;
            default:
                // Grid registry: items lists each bound container in bind order, cache maps an
                // activity's identity hash to its lifecycle callback, secondary maps a view to its
                // rule and extra maps a view to its container.
                this.items = new ArrayList<>();
                this.cache = new ConcurrentHashMap<>();
                this.secondary = new ConcurrentHashMap<>();
                this.extra = new ConcurrentHashMap<>();
                break;
        }
    }

    /**
     * Kind 9 keeps the handler and the four values exactly as passed, holding the arrays by
     * reference and checking none of them.
     */
    public GridManager(CommonJsInterface handler, Location[] locations, int[] codes, String[] texts, String text) {
        this.kind = 9;
        this.extra = handler;
        this.primary = locations;
        this.items = codes;
        this.cache = texts;
        this.secondary = text;
    }

    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees the fields
     * the constructor set.
     */
    public static volatile GridManager instance;
    /**
     * Double-checked locking: the first check keeps later calls free of the lock, and the second
     * check inside the lock stops two racing threads from each building an instance.
     */
    public static GridManager getInstance() {
        if (instance == null) {
            synchronized (GridManager.class) {
                if (instance == null) {
                    instance = new GridManager(0);
                }
            }
        }
        return instance;
    }

    /**
     * Returns the pixel offset of the last array entry whose type is a dimension (5 is
     * TypedValue.TYPE_DIMENSION), or 0 when resId is 0 or no entry is a dimension. For an array
     * holding an integer and then a 16dp item on a density-2 screen, the loop skips the integer
     * and returns 32. The typed array is recycled before returning, as TypedArray requires.
     */
    public static int resolveDimension(int resId, Context context) {
        if (resId == 0) {
            return 0;
        }
        TypedArray obtainTypedArray = context.getResources().obtainTypedArray(resId);
        int dimension = 0;
        // Entries of other types, integers included, are skipped. For an array of 2 and 48 with no
        // dimension item the result is 0, and callers then keep the integer size.
        for (int i = 0; i < obtainTypedArray.length(); i++) {
            if (obtainTypedArray.getType(i) == 5) {
                dimension = obtainTypedArray.getDimensionPixelOffset(i, 0);
            }
        }
        obtainTypedArray.recycle();
        return dimension;
    }

    /**
     * Wraps the view in a new container, binds the rule to it and registers both. With
     * attachAdapter set, a ViewRuleAdapter for the view becomes a breakpoint listener before the
     * rule is bound, which needs a non-null rule. primary is replaced on every call, so
     * getGridContainer afterwards returns this container. The view must be non-null, because it
     * keys the concurrent maps and its context is read.
     */
    public void bindGridView(View view, GridRule rule, boolean attachAdapter) {
        this.primary = new GridContainerImpl(view);
        if (attachAdapter) {
            rule.addBreakPointListener(new ViewRuleAdapter(view));
        }
        ((GridContainerImpl) this.primary).bindGridRule(rule);
        ((ArrayList) this.items).add((GridContainerImpl) this.primary);
        ((ConcurrentHashMap) this.extra).put(view, (GridContainerImpl) this.primary);
        // ConcurrentHashMap rejects null values, so a null rule is left out here, and getRuleFor
        // then returns null for this view.
        if (rule != null) {
            ((ConcurrentHashMap) this.secondary).put(view, rule);
        }
        // When the view's context leads to an activity with a registered callback, the view joins
        // that callback's views. Below Q, or with no activity behind the context, getCallbacksFor
        // returns null and the view is tracked only by this instance.
        GridActivityLifecycle callbacksFor = getCallbacksFor(view.getContext());
        if (callbacksFor != null) {
            callbacksFor.views.add(view);
        }
        G2DebugUtils.postDebugOverlay(view, "GridView", false);
        G2DebugUtils.postDebugOverlay(view, "GridView", true);
    }

    /**
     * Forwards the breakpoint, configuration and extra to each container bound so far, in bind
     * order, skipping null entries, and always returns true. Only the grid role keeps a list in
     * items; on a Room kind the cast throws.
     */
    @Override
    public boolean filterBreakPoint(int breakPoint, Configuration config, BreakPointConfig breakPointConfig, Object extra) {
        for (int i = 0; i < ((ArrayList) this.items).size(); i++) {
            GridContainerImpl gridContainerImpl = (GridContainerImpl) ((ArrayList) this.items).get(i);
            if (gridContainerImpl != null) {
                gridContainerImpl.filterBreakPoint(breakPoint, config, breakPointConfig, extra);
            }
        }
        return true;
    }

    /**
     * Returns null for a view that was never bound or was bound with a null rule.
     */
    public GridRule getRuleFor(View view) {
        return (GridRule) ((ConcurrentHashMap) this.secondary).get(view);
    }

    /**
     * Returns the container from the latest bindGridView call, whatever view it was for, or null
     * in the grid kind before the first bind.
     */
    @Override
    public GridContainer getGridContainer() {
        return (GridContainerImpl) this.primary;
    }

    /**
     * Reads the grid attributes from the view's style into one DialogPair, which is created only
     * when the first of those attributes is present. The pair's five tracks are then added to its
     * rule and bound with the adapter listener attached. When the view is null or none of the
     * attributes is present, nothing is bound.
     */
    public void applyGridAttributes(View view, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        DialogPair dialogPair;
        if (view == null) {
            return;
        }
        Context context = view.getContext();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R$styleable.GridLayout, defStyleAttr, defStyleRes);
        // Adapter type 1 maps to permut, 2 to indent, and any other value, the default 0 included,
        // to spring.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vGridAdapter)) {
            DialogPair adapterPair = new DialogPair(2);
            int adapterType = obtainStyledAttributes.getInt(R$styleable.GridLayout_vGridAdapter, 0);
            if (adapterType == 1) {
                adapterPair.setAdapter("permut");
            } else if (adapterType != 2) {
                adapterPair.setAdapter("spring");
            } else {
                adapterPair.setAdapter("indent");
            }
            dialogPair = adapterPair;
        } else {
            dialogPair = null;
        }
        // Reference 1 means component; any other value, the default 0 included, means window.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vGridReference)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            if (obtainStyledAttributes.getInt(R$styleable.GridLayout_vGridReference, 0) != 1) {
                dialogPair.setReference("window");
            } else {
                dialogPair.setReference("component");
            }
        }
        // A track array holds a weight, then a size, then a count. One entry sets only the weight,
        // two set weight and size, three set all three, and any other length leaves the track as
        // it was. If the array holds a dimension item, its pixel value from resolveDimension
        // replaces the size.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vMinOp)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            int resourceId = obtainStyledAttributes.getResourceId(R$styleable.GridLayout_vMinOp, 0);
            if (resourceId != 0) {
                int resolveDimension = resolveDimension(resourceId, context);
                int[] intArray = context.getResources().getIntArray(resourceId);
                int length = intArray.length;
                GridTrack minOp = dialogPair.minOp;
                if (length != 1) {
                    if (length == 2) {
                        // Example: an array of 2 and 48 with no dimension item gives weight 2.0
                        // and size 48; an array of 2 and a 24dp item on a density-2 screen also
                        // gives size 48, taken from resolveDimension.
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        GridCellSpec gridCellSpec = minOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                    } else if (length == 3) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        int count = intArray[2];
                        GridCellSpec gridCellSpec = minOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                        gridCellSpec.count = count;
                    }
                } else {
                    minOp.cellSpec.weight = intArray[0];
                }
            }
        }
        // Same parsing as the minimum track, applied to the small track.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vSmallOp)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            int resourceId = obtainStyledAttributes.getResourceId(R$styleable.GridLayout_vSmallOp, 0);
            if (resourceId != 0) {
                int resolveDimension = resolveDimension(resourceId, context);
                int[] intArray = context.getResources().getIntArray(resourceId);
                int length = intArray.length;
                if (length != 1) {
                    GridTrack smallOp = dialogPair.smallOp;
                    if (length == 2) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        GridCellSpec gridCellSpec = smallOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                    } else if (length == 3) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        int count = intArray[2];
                        GridCellSpec gridCellSpec = smallOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                        gridCellSpec.count = count;
                    }
                } else {
                    dialogPair.smallOp.cellSpec.weight = intArray[0];
                }
            }
        }
        // Same parsing again, for the medium track.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vMediumOp)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            int resourceId = obtainStyledAttributes.getResourceId(R$styleable.GridLayout_vMediumOp, 0);
            if (resourceId != 0) {
                int resolveDimension = resolveDimension(resourceId, context);
                int[] intArray = context.getResources().getIntArray(resourceId);
                int length = intArray.length;
                if (length != 1) {
                    GridTrack mediumOp = dialogPair.mediumOp;
                    if (length == 2) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        GridCellSpec gridCellSpec = mediumOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                    } else if (length == 3) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        int count = intArray[2];
                        GridCellSpec gridCellSpec = mediumOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                        gridCellSpec.count = count;
                    }
                } else {
                    dialogPair.mediumOp.cellSpec.weight = intArray[0];
                }
            }
        }
        // Same parsing again, for the large track.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vLargeOp)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            int resourceId = obtainStyledAttributes.getResourceId(R$styleable.GridLayout_vLargeOp, 0);
            if (resourceId != 0) {
                int resolveDimension = resolveDimension(resourceId, context);
                int[] intArray = context.getResources().getIntArray(resourceId);
                int length = intArray.length;
                if (length != 1) {
                    GridTrack largeOp = dialogPair.largeOp;
                    if (length == 2) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        GridCellSpec gridCellSpec = largeOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                    } else if (length == 3) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        int count = intArray[2];
                        GridCellSpec gridCellSpec = largeOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                        gridCellSpec.count = count;
                    }
                } else {
                    dialogPair.largeOp.cellSpec.weight = intArray[0];
                }
            }
        }
        // Same parsing again, for the maximum track.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vMaxOp)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            int resourceId = obtainStyledAttributes.getResourceId(R$styleable.GridLayout_vMaxOp, 0);
            if (resourceId != 0) {
                int resolveDimension = resolveDimension(resourceId, context);
                int[] intArray = context.getResources().getIntArray(resourceId);
                int length = intArray.length;
                if (length != 1) {
                    if (length == 2) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        GridCellSpec gridCellSpec = dialogPair.maxOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                    } else if (length == 3) {
                        float weight = intArray[0];
                        int size = resolveDimension == 0 ? intArray[1] : resolveDimension;
                        int count = intArray[2];
                        GridCellSpec gridCellSpec = dialogPair.maxOp.cellSpec;
                        gridCellSpec.weight = weight;
                        gridCellSpec.size = size;
                        gridCellSpec.count = count;
                    }
                } else {
                    dialogPair.maxOp.cellSpec.weight = intArray[0];
                }
            }
        }
        // Column counts come as three values for small, medium and large, leaving min and max as
        // they were, or as five values for min through max; other lengths are ignored. Example: 4,
        // 8, 12 gives small 4, medium 8 and large 12 columns.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vGridColumn)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            int resourceId = obtainStyledAttributes.getResourceId(R$styleable.GridLayout_vGridColumn, 0);
            if (resourceId != 0) {
                int[] intArray = context.getResources().getIntArray(resourceId);
                int length = intArray.length;
                GridTrack largeOp = dialogPair.largeOp;
                GridTrack mediumOp = dialogPair.mediumOp;
                GridTrack smallOp = dialogPair.smallOp;
                if (length == 3) {
                    int small = intArray[0];
                    int medium = intArray[1];
                    int large = intArray[2];
                    smallOp.spec.columnCount = small;
                    mediumOp.spec.columnCount = medium;
                    largeOp.spec.columnCount = large;
                } else if (length == 5) {
                    int min = intArray[0];
                    int small = intArray[1];
                    int medium = intArray[2];
                    int large = intArray[3];
                    int max = intArray[4];
                    dialogPair.minOp.spec.columnCount = min;
                    smallOp.spec.columnCount = small;
                    mediumOp.spec.columnCount = medium;
                    largeOp.spec.columnCount = large;
                    dialogPair.maxOp.spec.columnCount = max;
                }
            }
        }
        // Gutters use the same three-or-five layout as the column counts.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vGridGutter)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            int resourceId = obtainStyledAttributes.getResourceId(R$styleable.GridLayout_vGridGutter, 0);
            if (resourceId != 0) {
                int[] intArray = context.getResources().getIntArray(resourceId);
                int length = intArray.length;
                GridTrack largeOp = dialogPair.largeOp;
                GridTrack mediumOp = dialogPair.mediumOp;
                GridTrack smallOp = dialogPair.smallOp;
                if (length == 3) {
                    int small = intArray[0];
                    int medium = intArray[1];
                    int large = intArray[2];
                    smallOp.spec.gutter = small;
                    mediumOp.spec.gutter = medium;
                    largeOp.spec.gutter = large;
                } else if (length == 5) {
                    int min = intArray[0];
                    int small = intArray[1];
                    int medium = intArray[2];
                    int large = intArray[3];
                    int max = intArray[4];
                    dialogPair.minOp.spec.gutter = min;
                    smallOp.spec.gutter = small;
                    mediumOp.spec.gutter = medium;
                    largeOp.spec.gutter = large;
                    dialogPair.maxOp.spec.gutter = max;
                }
            }
        }
        // Margins use the same three-or-five layout as the column counts.
        if (obtainStyledAttributes.hasValue(R$styleable.GridLayout_vGridMargin)) {
            if (dialogPair == null) {
                dialogPair = new DialogPair(2);
            }
            int resourceId = obtainStyledAttributes.getResourceId(R$styleable.GridLayout_vGridMargin, 0);
            if (resourceId != 0) {
                int[] intArray = context.getResources().getIntArray(resourceId);
                int length = intArray.length;
                GridTrack largeOp = dialogPair.largeOp;
                GridTrack mediumOp = dialogPair.mediumOp;
                GridTrack smallOp = dialogPair.smallOp;
                if (length == 3) {
                    int small = intArray[0];
                    int medium = intArray[1];
                    int large = intArray[2];
                    smallOp.spec.margin = small;
                    mediumOp.spec.margin = medium;
                    largeOp.spec.margin = large;
                } else if (length == 5) {
                    int min = intArray[0];
                    int small = intArray[1];
                    int medium = intArray[2];
                    int large = intArray[3];
                    int max = intArray[4];
                    dialogPair.minOp.spec.margin = min;
                    smallOp.spec.margin = small;
                    mediumOp.spec.margin = medium;
                    largeOp.spec.margin = large;
                    dialogPair.maxOp.spec.margin = max;
                }
            }
        }
        // Recycled once reading is done and before binding, since a typed array must not be used
        // after recycle.
        obtainStyledAttributes.recycle();
        if (dialogPair != null) {
            GridTrack minTrack = dialogPair.minOp;
            GridRule gridRule = dialogPair.rule;
            // gridOps is a list, so the tracks sit in it in min, small, medium, large, max order.
            gridRule.gridOps.add(minTrack);
            GridTrack smallTrack = dialogPair.smallOp;
            ArrayList gridOps = gridRule.gridOps;
            gridOps.add(smallTrack);
            gridOps.add(dialogPair.mediumOp);
            gridOps.add(dialogPair.largeOp);
            gridOps.add(dialogPair.maxOp);
            // attachAdapter is always true here, so every rule built from attributes gets a
            // ViewRuleAdapter listener.
            bindGridView(view, gridRule, true);
        }
    }

    /**
     * Finds the activity behind the context, registers its lifecycle callback on first use, and
     * returns that callback. It returns null for a null context, for a context with no activity
     * behind it, and when registration was skipped or failed. It is synchronized on this instance
     * together with registerLifecycle, so two threads cannot both register for the same activity.
     */
    public synchronized GridActivityLifecycle getCallbacksFor(Context context) {
        Activity activity;
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else if (context instanceof ContextWrapper) {
            // findActivity returns only an Activity or null, so this cast cannot fail; each lookup
            // starts with a fresh visited set.
            activity = (Activity) findActivity((ContextWrapper) context, new HashSet(),
                    new OpenIdClient(0));
        } else {
            activity = null;
        }
        if (activity == null) {
            return null;
        }
        registerLifecycle(activity);
        // Keyed by identity hash code rather than equals, matching registerLifecycle.
        return ((ConcurrentHashMap<Integer, GridActivityLifecycle>) this.cache).get(
                System.identityHashCode(activity));
    }

    /**
     * Registers one callback per activity, keyed by its identity hash, and returns at once for an
     * activity already present. Activity.registerActivityLifecycleCallbacks exists from API 29, so
     * below Q nothing is registered or cached. A thrown exception is logged and nothing is cached,
     * so the next call tries again.
     */
    public synchronized void registerLifecycle(Activity activity) {
        int identityHashCode = System.identityHashCode(activity);
        if (((ConcurrentHashMap) this.cache).containsKey(identityHashCode)) {
            return;
        }
        GridActivityLifecycle callback = new GridActivityLifecycle(this);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.registerActivityLifecycleCallbacks(callback);
                ((ConcurrentHashMap) this.cache).put(identityHashCode, callback);
            }
        } catch (Exception e) {
            TorviRiaLog.logErrorWithException("GridManager", "registerActivityLifecycleCallbacks error=", e);
        }
    }

    /**
     * Animates the button's scale back to 1 over 250 ms, together with the named effect values,
     * through one animator kept in items. This needs the kind 3 instance, whose secondary is the
     * interpolator. The holder names must match the names applyColorAnimation and
     * applyAnimationFrame pass to getAnimatedValue, which returns null for an unknown name and
     * makes their Float unboxing throw.
     */
    public void startAnimation(VFabButton vFabButton) {
        // Created on the first call only; later calls reuse it, and setValues replaces its
        // previous start and end values each time.
        if (((ValueAnimator) this.items) == null) {
            ValueAnimator valueAnimator = new ValueAnimator();
            this.items = valueAnimator;
            valueAnimator.setDuration(250L);
            ((ValueAnimator) this.items).setInterpolator((PathInterpolator) this.secondary);
            ((ValueAnimator) this.items).addUpdateListener(new FabScaleAnimListener(this, vFabButton, 1));
        }
        // When primary holds no running animator, both scales start from 0.9.
        float scaleX = 0.9f;
        float scaleY = 0.9f;
        // If the animator in primary is running, this one starts from its current scale and
        // cancels it, so the two do not both drive the button. Example: primary at scaleX 0.95
        // gives a run from 0.95 to 1.0 instead of a jump to 0.9.
        if (((ValueAnimator) this.primary) != null && ((ValueAnimator) this.primary).isRunning()) {
            scaleX = ((Float) ((ValueAnimator) this.primary).getAnimatedValue("scaleX")).floatValue();
            scaleY = ((Float) ((ValueAnimator) this.primary).getAnimatedValue("scaleY")).floatValue();
            ((ValueAnimator) this.primary).cancel();
        }
        ((ValueAnimator) this.items).setValues(PropertyValuesHolder.ofFloat("scaleX", scaleX, 1.0f), PropertyValuesHolder.ofFloat("scaleY", scaleY, 1.0f), PropertyValuesHolder.ofFloat("alphaAnimator", 0.15f, 0.1f), PropertyValuesHolder.ofFloat("blurAnimator", 0.03f, 0.04f), PropertyValuesHolder.ofFloat("mLimitX", 1.0f, 1.0f), PropertyValuesHolder.ofFloat("mLimitY", 5.0f, 8.0f), PropertyValuesHolder.ofFloat("mRadiusBlur", 12.0f, 15.0f), PropertyValuesHolder.ofFloat("mRadiusProportional", 0.82f, 0.7f), PropertyValuesHolder.ofFloat("mArgbEvaluatorOffset", 0.0f, 1.0f));
        ((ValueAnimator) this.items).start();
    }

    /**
     * Fetches an identifier string through a binder call, sending the package name and the SHA1 of
     * its first signing certificate, both cached in items and cache once computed. It returns an
     * empty string when the reply holds null or an empty string. primary must hold a BinderProxy,
     * and a RemoteException from the transaction passes to the caller.
     */
    public String getOpenId(Context context) throws RemoteException {
        // The package name defaults to this app's own name unless one is already set.
        if (TextUtils.isEmpty((String) this.items)) {
            this.items = context.getPackageName();
        }
        // The hash is computed again while it is null or empty, so a lookup that failed is retried
        // on the next call.
        if (TextUtils.isEmpty((String) this.cache)) {
            String packageName = (String) this.items;
            Signature[] signatures = null;
            try {
                signatures = context.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Hex-encoded SHA1 of the first signing certificate
            String signatureHash = null;
            if (signatures != null && signatures.length > 0) {
                byte[] byteArray = signatures[0].toByteArray();
                try {
                    MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                    if (messageDigest != null) {
                        byte[] digest = messageDigest.digest(byteArray);
                        StringBuilder sb = new StringBuilder();
                        for (byte b : digest) {
                            // OR-ing with 0x100 forces a three-digit hex string, and substring
                            // keeps the last two digits with any leading zero. Byte 0x0A gives 10a
                            // and then 0a; byte 0xFF gives 1ff and then ff. A 20-byte SHA1 digest
                            // therefore becomes 40 characters.
                            sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1, 3));
                        }
                        signatureHash = sb.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.cache = signatureHash;
        }
        OpenIdInterface openIdInterface = (OpenIdInterface) this.primary;
        String packageName = (String) this.items;
        String signature = (String) this.cache;
        BinderProxy binderProxy = (BinderProxy) openIdInterface;
        // Both parcels come from the platform pool and are recycled in finally, whether the call
        // succeeds or throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String readString;
        try {
            // The write order, interface token, package, hash and then the fixed OUID string, must
            // match the order in which the receiving side reads them.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signature);
            data.writeString("OUID");
            // Flags 0 makes a blocking call: transact returns only after the reply is filled.
            binderProxy.mRemoteBinder.transact(1, data, reply, 0);
            // Rethrows any exception the remote side wrote into the reply, before the string is
            // read.
            reply.readException();
            readString = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return TextUtils.isEmpty(readString) ? "" : readString;
    }

    /**
     * On each frame, blends a colour from the animator's offset, writes it and the blur value into
     * the shared SegmentList, and asks the button to redraw its background blur. Nothing happens
     * when the button has no helper. This needs the kind 3 instance, whose extra is the
     * ArgbEvaluator.
     */
    public void applyColorAnimation(VFabButton vFabButton, ValueAnimator valueAnimator, boolean toBlack) {
        if (vFabButton.getAbsFabButtonHelper() != null) {
            ArrayList list = SegmentList.instance.items;
            float alpha = ((Float) valueAnimator.getAnimatedValue("alphaAnimator")).floatValue();
            float blur = ((Float) valueAnimator.getAnimatedValue("blurAnimator")).floatValue();
            float colorOffset = ((Float) valueAnimator.getAnimatedValue("mArgbEvaluatorOffset")).floatValue();
            ArgbEvaluator argbEvaluator = (ArgbEvaluator) this.extra;
            // With toBlack the colour runs from -1 to -16777216, opaque white to opaque black as
            // ARGB ints, and the other way round otherwise. Example: with toBlack, offset 0 gives
            // 255, 255, 255 and offset 1 gives 0, 0, 0.
            int color = toBlack ? ((Integer) argbEvaluator.evaluate(colorOffset, -1, -16777216)).intValue()
                    : ((Integer) argbEvaluator.evaluate(colorOffset, -16777216, -1)).intValue();
            // The alpha value is used only in this debug output.
            if (TorviRiaLog.DEBUG) {
                StringBuilder sb = new StringBuilder("colorAnimator:");
                sb.append(Integer.toHexString(color));
                TorviRiaLog.logDebugTagged("VFabAnimUtils", sb.toString());
                int red = (color >> 16) & 0xff;
                int green = (color >> 8) & 0xff;
                int blue = color & 0xff;
                int[] rgb = {red, green, blue};
                sb.setLength(0);
                sb.append("int[]:");
                sb.append(Arrays.toString(rgb));
                sb.append("---blurAnimator");
                sb.append(blur);
                sb.append("----mArgbEvaluatorOffset");
                sb.append(colorOffset);
                sb.append("----alphaAnimator");
                sb.append(alpha);
                TorviRiaLog.logDebugTagged("VFabAnimUtils", sb.toString());
            }
            ((Segment) list.get(4)).values = new int[]{(color >> 16) & 0xff, (color >> 8) & 0xff, color & 0xff};
            // SegmentList.instance is a single static object, so this ratio and the segment colour
            // hold whatever the latest frame from any caller wrote.
            SegmentList.instance.ratio = blur;
            vFabButton.applyBackgroundBlur();
        }
    }

    /**
     * Pushes one frame of the limit and radius values into the button's effects. The first radius
     * is fabSize times scale times the proportional factor, halved: with fabSize 100, scale 1 and factor 0.82
     * it is 41. Nothing happens when the button has no effects object.
     */
    public static void applyAnimationFrame(VFabButton vFabButton, ValueAnimator valueAnimator, float scale) {
        // All four names are set by startAnimation: mLimitX stays at 1 for the whole run, while
        // mLimitY moves from 5 to 8, mRadiusBlur from 12 to 15 and mRadiusProportional from 0.82
        // to 0.7.
        float limitX = ((Float) valueAnimator.getAnimatedValue("mLimitX")).floatValue();
        float limitY = ((Float) valueAnimator.getAnimatedValue("mLimitY")).floatValue();
        float radiusBlur = ((Float) valueAnimator.getAnimatedValue("mRadiusBlur")).floatValue();
        float radiusProportional = ((Float) valueAnimator.getAnimatedValue("mRadiusProportional")).floatValue();
        if (TorviRiaLog.DEBUG) {
            StringBuilder sb = new StringBuilder("mLimitX:");
            sb.append(limitX);
            sb.append("---mLimitY:");
            sb.append(limitY);
            sb.append("---mRadiusBlur:");
            sb.append(radiusBlur);
            sb.append("---mRadiusProportional:");
            sb.append(radiusProportional);
            sb.append("-----scaleX:");
            sb.append(scale);
            TorviRiaLog.logDebugTagged("VFabAnimUtils", sb.toString());
        }
        FabButtonEffects fabButtonEffects = vFabButton.absFabButtonHelper;
        if (fabButtonEffects != null) {
            // The blur radius and both limits are converted from dp through the button's context. The
            // first radius and fabSize are used as they are.
            fabButtonEffects.updateAmbientSizeAndPosition(vFabButton, (vFabButton.fabSize * scale) * radiusProportional / 2.0f, FolderBusiness.dpToPx(vFabButton.contextBridge, radiusBlur), vFabButton.fabSize, FolderBusiness.dpToPx(vFabButton.contextBridge, limitX), FolderBusiness.dpToPx(vFabButton.contextBridge, limitY));
            // Requests a redraw so the updated sizes show in the next frame.
            vFabButton.invalidate();
        }
    }

    /**
     * Walks the chain of base contexts and returns the first Activity below the given wrapper,
     * never the wrapper itself, which is why getCallbacksFor checks for an Activity first. Each
     * visited wrapper is recorded by class name and hex hash code, so a chain that loops back
     * returns null instead of recursing forever. A base that is neither an Activity nor a wrapper
     * also ends in null. Example: a theme wrapper around an activity returns that activity on the
     * first step.
     */
    public static Context findActivity(ContextWrapper contextWrapper, HashSet hashSet, OpenIdClient openIdClient) {
        Context baseContext = contextWrapper.getBaseContext();
        if (baseContext instanceof Activity) {
            return baseContext;
        }
        String contextKey = contextWrapper.getClass().getName() + "@" + Integer.toHexString(contextWrapper.hashCode());
        if (hashSet.contains(contextKey)) {
            return null;
        }
        hashSet.add(contextKey);
        if (baseContext instanceof ContextWrapper) {
            return findActivity((ContextWrapper) baseContext, hashSet, openIdClient);
        }
        return null;
    }

    /**
     * Cancels each queued call, then each running call, whose request tag contains paper_erasure
     * in its string form and that is not cancelled yet, recording the tag in the cancelled-tag set
     * before cancelling. uploadFile hands this same set to each upload client as cancelledTags.
     * This needs the kind 2 instance.
     */
    public void cancelErasureCalls() {
        OkHttpClient okHttpClient = (OkHttpClient) this.primary;
        Iterator<Call> iterator = okHttpClient.dispatcher().queuedCalls().iterator();
        while (iterator.hasNext()) {
            Call next = iterator.next();
            if (next.request().tag() != null && next.request().tag().toString().contains("paper_erasure") && !next.isCanceled()) {
                HashSet set = (HashSet) this.cache;
                set.add(next.request().tag().toString());
                next.cancel();
            }
        }
        // The dispatcher returns copies of its call lists, so cancelling inside these loops does
        // not disturb the iteration.
        for (Call running : okHttpClient.dispatcher().runningCalls()) {
            if (running.request().tag() != null && running.request().tag().toString().contains("paper_erasure") && !running.isCanceled()) {
                HashSet set = (HashSet) this.cache;
                set.add(running.request().tag().toString());
                running.cancel();
            }
        }
    }

    /**
     * Returns the user rows whose uid equals the given value, mapped column by column into User
     * objects, or an empty list when none match. A null uid binds SQL NULL, and because uid = NULL
     * is never true in SQL, that also gives an empty list. This needs a Room kind whose primary is
     * the files database.
     */
    public ArrayList queryUserByUid(String uid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM user WHERE uid= ?", 1);
        if (uid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, uid);
        }
        RoomDatabase database = (FilesDatabase_Impl) this.primary;
        // Room's guard against running this blocking query inside a suspending transaction on the
        // current thread.
        database.assertNotSuspendingTransaction();
        // The cursor is not copied and no cancellation signal is passed; rows are read straight
        // from the live cursor, which finally closes.
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList arrayList;
        try {
            // Each index is looked up by name and throws if the column is absent, so a table that
            // lacks any of these columns fails at once instead of filling the wrong fields.
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int nickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int totalCloudSpaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalCloudSpace");
            int usedCloudSpaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usedCloudSpace");
            int integralIndex = CursorUtil.getColumnIndexOrThrow(cursor, "integral");
            int loginStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loginStatus");
            int loginTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loginTime");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            int onlyWifiSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyWifiSync");
            int uploadTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadTag");
            int firstDonateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstDonate");
            int donateEverydayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "donateEverydayTime");
            int icodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icode");
            int autoPostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPost");
            int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int lastTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTaskId");
            int promptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prompt");
            int moduleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module");
            int lastNoticeTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNoticeTaskId");
            int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
            int vipStorageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipStorage");
            int renewalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renewalStatus");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int nextPayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPayTime");
            int nextPayPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPayPrice");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int subscribePayTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribePayType");
            int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            arrayList = new ArrayList(cursor.getCount());
            // Text columns turn NULL into null; numeric columns are read without a null check.
            while (cursor.moveToNext()) {
                User user = new User();
                user.setUid(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                user.setUserName(cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex));
                user.setNick(cursor.isNull(nickIndex) ? null : cursor.getString(nickIndex));
                user.setAvatar(cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex));
                user.setTotalCloudSpace(cursor.getLong(totalCloudSpaceIndex));
                user.setUsedCloudSpace(cursor.getLong(usedCloudSpaceIndex));
                user.setIntegral(cursor.getInt(integralIndex));
                user.setLoginStatus(cursor.getInt(loginStatusIndex));
                user.setLoginTime(cursor.getLong(loginTimeIndex));
                user.setSyncTime(cursor.getLong(syncTimeIndex));
                user.setOnlyWifiSync(cursor.getInt(onlyWifiSyncIndex));
                user.setUploadTag(cursor.getInt(uploadTagIndex));
                user.setFirstDonate(cursor.getInt(firstDonateIndex));
                user.setDonateEverydayTime(cursor.getLong(donateEverydayTimeIndex));
                user.setIcode(cursor.isNull(icodeIndex) ? null : cursor.getString(icodeIndex));
                user.setAutoPost(cursor.getInt(autoPostIndex));
                user.setAdmin(cursor.getInt(adminIndex));
                user.setLastTaskId(cursor.isNull(lastTaskIdIndex) ? null : cursor.getString(lastTaskIdIndex));
                user.setPrompt(cursor.isNull(promptIndex) ? null : cursor.getString(promptIndex));
                user.setModule(cursor.getInt(moduleIndex));
                user.setLastNoticeTaskId(cursor.isNull(lastNoticeTaskIdIndex) ? null : cursor.getString(lastNoticeTaskIdIndex));
                user.setUserType(cursor.getInt(userTypeIndex));
                user.setVipStorage(cursor.getLong(vipStorageIndex));
                user.setRenewalStatus(cursor.getInt(renewalStatusIndex));
                user.setEndTime(cursor.isNull(endTimeIndex) ? null : cursor.getString(endTimeIndex));
                user.setNextPayTime(cursor.isNull(nextPayTimeIndex) ? null : cursor.getString(nextPayTimeIndex));
                user.setNextPayPrice(cursor.isNull(nextPayPriceIndex) ? null : cursor.getString(nextPayPriceIndex));
                user.setEmail(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex));
                user.setSubscribePayType(cursor.getInt(subscribePayTypeIndex));
                user.setCurrency(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex));
                arrayList.add(user);
            }
        } finally {
            // Closing the cursor and releasing the query back to Room's pool happen even when
            // mapping throws; the query must not be used after release.
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    /**
     * Kind 5 reads every imageRecord row, and any other kind reads every user row, so a Room
     * instance built for another table still gets users here.
     */
    public ArrayList queryAll() {
        switch (kind) {
            case 5:
                {
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM imageRecord", 0);
                    RoomDatabase database = (FilesDatabase_Impl) this.primary;
                    database.assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    ArrayList arrayList;
                    try {
                        int fidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fid");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                        int imageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageType");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            ImageRecord imageRecord = new ImageRecord();
                            imageRecord.setFid(cursor.isNull(fidIndex) ? null : cursor.getString(fidIndex));
                            imageRecord.setType(cursor.getInt(typeIndex));
                            imageRecord.setUid(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                            imageRecord.setImageType(cursor.isNull(imageTypeIndex) ? null : cursor.getString(imageTypeIndex));
                            imageRecord.setStatus(cursor.getInt(statusIndex));
                            arrayList.add(imageRecord);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return arrayList;
                }
            default:
                {
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM user", 0);
                    RoomDatabase database = (FilesDatabase_Impl) this.primary;
                    database.assertNotSuspendingTransaction();
                    Cursor cursor = DBUtil.query(database, query, false, null);
                    ArrayList arrayList;
                    try {
                        // Same column mapping as queryUserByUid, without a filter.
                        int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
                        int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
                        int nickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
                        int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                        int totalCloudSpaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalCloudSpace");
                        int usedCloudSpaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usedCloudSpace");
                        int integralIndex = CursorUtil.getColumnIndexOrThrow(cursor, "integral");
                        int loginStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loginStatus");
                        int loginTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loginTime");
                        int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
                        int onlyWifiSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyWifiSync");
                        int uploadTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadTag");
                        int firstDonateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstDonate");
                        int donateEverydayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "donateEverydayTime");
                        int icodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icode");
                        int autoPostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPost");
                        int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
                        int lastTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTaskId");
                        int promptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prompt");
                        int moduleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module");
                        int lastNoticeTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNoticeTaskId");
                        int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
                        int vipStorageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipStorage");
                        int renewalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renewalStatus");
                        int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
                        int nextPayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPayTime");
                        int nextPayPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPayPrice");
                        int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                        int subscribePayTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribePayType");
                        int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
                        arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            User user = new User();
                            user.setUid(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                            user.setUserName(cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex));
                            user.setNick(cursor.isNull(nickIndex) ? null : cursor.getString(nickIndex));
                            user.setAvatar(cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex));
                            user.setTotalCloudSpace(cursor.getLong(totalCloudSpaceIndex));
                            user.setUsedCloudSpace(cursor.getLong(usedCloudSpaceIndex));
                            user.setIntegral(cursor.getInt(integralIndex));
                            user.setLoginStatus(cursor.getInt(loginStatusIndex));
                            user.setLoginTime(cursor.getLong(loginTimeIndex));
                            user.setSyncTime(cursor.getLong(syncTimeIndex));
                            user.setOnlyWifiSync(cursor.getInt(onlyWifiSyncIndex));
                            user.setUploadTag(cursor.getInt(uploadTagIndex));
                            user.setFirstDonate(cursor.getInt(firstDonateIndex));
                            user.setDonateEverydayTime(cursor.getLong(donateEverydayTimeIndex));
                            user.setIcode(cursor.isNull(icodeIndex) ? null : cursor.getString(icodeIndex));
                            user.setAutoPost(cursor.getInt(autoPostIndex));
                            user.setAdmin(cursor.getInt(adminIndex));
                            user.setLastTaskId(cursor.isNull(lastTaskIdIndex) ? null : cursor.getString(lastTaskIdIndex));
                            user.setPrompt(cursor.isNull(promptIndex) ? null : cursor.getString(promptIndex));
                            user.setModule(cursor.getInt(moduleIndex));
                            user.setLastNoticeTaskId(cursor.isNull(lastNoticeTaskIdIndex) ? null : cursor.getString(lastNoticeTaskIdIndex));
                            user.setUserType(cursor.getInt(userTypeIndex));
                            user.setVipStorage(cursor.getLong(vipStorageIndex));
                            user.setRenewalStatus(cursor.getInt(renewalStatusIndex));
                            user.setEndTime(cursor.isNull(endTimeIndex) ? null : cursor.getString(endTimeIndex));
                            user.setNextPayTime(cursor.isNull(nextPayTimeIndex) ? null : cursor.getString(nextPayTimeIndex));
                            user.setNextPayPrice(cursor.isNull(nextPayPriceIndex) ? null : cursor.getString(nextPayPriceIndex));
                            user.setEmail(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex));
                            user.setSubscribePayType(cursor.getInt(subscribePayTypeIndex));
                            user.setCurrency(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex));
                            arrayList.add(user);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    return arrayList;
                }
        }
    }

    /**
     * Same mapping as queryUserByUid, for rows whose loginStatus is 1; the list is empty when none
     * match.
     */
    public ArrayList queryLoggedInUsers() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM user WHERE loginStatus=1", 0);
        RoomDatabase database = (FilesDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList arrayList;
        try {
            int uidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int userNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userName");
            int nickIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nick");
            int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
            int totalCloudSpaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "totalCloudSpace");
            int usedCloudSpaceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usedCloudSpace");
            int integralIndex = CursorUtil.getColumnIndexOrThrow(cursor, "integral");
            int loginStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loginStatus");
            int loginTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "loginTime");
            int syncTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncTime");
            int onlyWifiSyncIndex = CursorUtil.getColumnIndexOrThrow(cursor, "onlyWifiSync");
            int uploadTagIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uploadTag");
            int firstDonateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "firstDonate");
            int donateEverydayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "donateEverydayTime");
            int icodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icode");
            int autoPostIndex = CursorUtil.getColumnIndexOrThrow(cursor, "autoPost");
            int adminIndex = CursorUtil.getColumnIndexOrThrow(cursor, "admin");
            int lastTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastTaskId");
            int promptIndex = CursorUtil.getColumnIndexOrThrow(cursor, "prompt");
            int moduleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "module");
            int lastNoticeTaskIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastNoticeTaskId");
            int userTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userType");
            int vipStorageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vipStorage");
            int renewalStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renewalStatus");
            int endTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "endTime");
            int nextPayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPayTime");
            int nextPayPriceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPayPrice");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int subscribePayTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscribePayType");
            int currencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currency");
            arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                User user = new User();
                user.setUid(cursor.isNull(uidIndex) ? null : cursor.getString(uidIndex));
                user.setUserName(cursor.isNull(userNameIndex) ? null : cursor.getString(userNameIndex));
                user.setNick(cursor.isNull(nickIndex) ? null : cursor.getString(nickIndex));
                user.setAvatar(cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex));
                user.setTotalCloudSpace(cursor.getLong(totalCloudSpaceIndex));
                user.setUsedCloudSpace(cursor.getLong(usedCloudSpaceIndex));
                user.setIntegral(cursor.getInt(integralIndex));
                user.setLoginStatus(cursor.getInt(loginStatusIndex));
                user.setLoginTime(cursor.getLong(loginTimeIndex));
                user.setSyncTime(cursor.getLong(syncTimeIndex));
                user.setOnlyWifiSync(cursor.getInt(onlyWifiSyncIndex));
                user.setUploadTag(cursor.getInt(uploadTagIndex));
                user.setFirstDonate(cursor.getInt(firstDonateIndex));
                user.setDonateEverydayTime(cursor.getLong(donateEverydayTimeIndex));
                user.setIcode(cursor.isNull(icodeIndex) ? null : cursor.getString(icodeIndex));
                user.setAutoPost(cursor.getInt(autoPostIndex));
                user.setAdmin(cursor.getInt(adminIndex));
                user.setLastTaskId(cursor.isNull(lastTaskIdIndex) ? null : cursor.getString(lastTaskIdIndex));
                user.setPrompt(cursor.isNull(promptIndex) ? null : cursor.getString(promptIndex));
                user.setModule(cursor.getInt(moduleIndex));
                user.setLastNoticeTaskId(cursor.isNull(lastNoticeTaskIdIndex) ? null : cursor.getString(lastNoticeTaskIdIndex));
                user.setUserType(cursor.getInt(userTypeIndex));
                user.setVipStorage(cursor.getLong(vipStorageIndex));
                user.setRenewalStatus(cursor.getInt(renewalStatusIndex));
                user.setEndTime(cursor.isNull(endTimeIndex) ? null : cursor.getString(endTimeIndex));
                user.setNextPayTime(cursor.isNull(nextPayTimeIndex) ? null : cursor.getString(nextPayTimeIndex));
                user.setNextPayPrice(cursor.isNull(nextPayPriceIndex) ? null : cursor.getString(nextPayPriceIndex));
                user.setEmail(cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex));
                user.setSubscribePayType(cursor.getInt(subscribePayTypeIndex));
                user.setCurrency(cursor.isNull(currencyIndex) ? null : cursor.getString(currencyIndex));
                arrayList.add(user);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return arrayList;
    }

    /**
     * Every search history row, newest time first; SQLite does not fix the order of rows with
     * equal times.
     */
    public ArrayList querySearchHistory() {
        String string;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY time desc", 0);
        RoomDatabase database = (FilesDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int searchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setId(cursor.getInt(idIndex));
                searchHistory.setTime(cursor.getLong(timeIndex));
                if (cursor.isNull(searchIndex)) {
                    string = null;
                } else {
                    string = cursor.getString(searchIndex);
                }
                searchHistory.setSearch(string);
                arrayList.add(searchHistory);
            }
            // Returning inside try still runs finally, so the cursor is closed and the query
            // released after the list is built.
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Same as querySearchHistory, capped at limit rows. Example: with 12 rows and limit 5, the 5
     * newest come back. A limit of 0 returns nothing, and SQLite treats a negative limit as no
     * limit.
     */
    public ArrayList querySearchHistoryLimit(int limit) {
        String string;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY time desc limit ?", 1);
        query.bindLong(1, (long) limit);
        RoomDatabase database = (FilesDatabase_Impl) this.primary;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int timeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time");
            int searchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "search");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                SearchHistory searchHistory = new SearchHistory();
                searchHistory.setId(cursor.getInt(idIndex));
                searchHistory.setTime(cursor.getLong(timeIndex));
                if (cursor.isNull(searchIndex)) {
                    string = null;
                } else {
                    string = cursor.getString(searchIndex);
                }
                searchHistory.setSearch(string);
                arrayList.add(searchHistory);
            }
            return arrayList;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Starts one erasure upload for the file. The upload runs on the IO scheduler, and its result
     * reaches an ErasureObserver on the main thread with the task id, server uuid, upload id and
     * task time. This needs the kind 2 instance, because its fields are cast to the client's types
     * below.
     */
    public void uploadFile(String eraseTaskId, int taskId, String serverUuid, long uploadId, long taskTime, String filePath, String uuid, byte[] paperId) {
        // The upload itself is the erasure client's: it is handed this instance's client, tips,
        // listeners and cancelled tags, so cancelErasureCalls and the listeners here apply to it.
        ErasureNetClient client = new ErasureNetClient();
        // The client shares this instance's OkHttpClient, so its requests go through the
        // dispatcher that cancelErasureCalls scans.
        client.httpClient = (OkHttpClient) this.primary;
        client.listeners = (ArrayList) this.items;
        // The set itself is passed, not a copy, so tags that cancelErasureCalls adds later are
        // visible to the client.
        client.cancelledTags = (HashSet<String>) this.cache;
        client.netErrorTip = (String) this.secondary;
        client.serverErrorTip = (String) this.extra;
        // subscribeOn runs the upload work on an IO thread, and observeOn delivers its results on
        // the main thread.
        Observable.create(new ImageUploadSubscriber(client, paperId, filePath, eraseTaskId, uuid)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ErasureObserver(this, taskId, serverUuid, uploadId, taskTime));
    }
}
