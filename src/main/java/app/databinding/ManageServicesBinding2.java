/*
 * Concrete binding for the manage-services screen that shows or hides four included layouts, the
 * premium service upsell and settings and the pro monitoring upsell and settings, from Boolean
 * LiveData on two view models. setServices and setSelectedService store a view model, set a dirty
 * bit and request a rebind. executeBindings then reads the LiveData, registers it on one of five
 * observed slots, derives each include's visibility and passes the view models down. When a
 * registered LiveData changes, onFieldChange sets that slot's bit so the next pass recomputes only
 * what depends on it. invalidateAll, hasPendingBindings and setLifecycleOwner also reach into the
 * four included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import is.torratia.canary.production_beta.R;
import app.viewmodel.ProMonViewModel;
import app.viewmodel.SubscriptionViewModel2;

public class ManageServicesBinding2 extends ManageServicesBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewIds;

    static {
        // Slot 1, the upsellContainer, hosts four includes that land in binding slots 2 to 5 in
        // the listed order; sViewIds puts the header views in slots 6 to 9, giving the ten slots
        // mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"layout_manage_services_premium_service_upsell", "layout_manage_services_premium_service_settings", "layout_manage_services_pro_mon_upsell", "layout_manage_services_pro_mon_settings"},
                new int[]{2, 3, 4, 5},
                new int[]{R.layout.layout_manage_services_premium_service_upsell, R.layout.layout_manage_services_premium_service_settings, R.layout.layout_manage_services_pro_mon_upsell, R.layout.layout_manage_services_pro_mon_settings});
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.header_container, 6);
        sViewIds.put(com.google.android.material.R.id.header_title, 7);
        sViewIds.put(R.id.header_description, 8);
        sViewIds.put(R.id.section_space, 9);
    }

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout upsellContainer;
    // dirty flag
    public long mDirtyFlags = -1;
    @Nullable
    public final PremiumServiceUpsellBinding premiumServiceUpsell;
    @Nullable
    public final PremiumServiceSettingsBinding premiumServiceSettings;
    @Nullable
    public final ManageServicesProMonUpsellBinding proMonUpsell;
    @Nullable
    public final ManageProMonSettingsBinding proMonSettings;

    public ManageServicesBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewIds));
    }
    public ManageServicesBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observed slots, 0 to 4, one for each LiveData that executeBindings registers; slots
        // 6, 8, 7 and 9 feed the superclass's header container, description, title and spacer in
        // the order its constructor takes them.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[6]
            , (is.torratia.canary.ui.views.TextViewPlus) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.Space) bindings[9]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.upsellContainer = (android.widget.LinearLayout) bindings[1];
        this.upsellContainer.setTag(null);
        this.premiumServiceUpsell = (PremiumServiceUpsellBinding) bindings[2];
        // Links the included binding to this one, so a rebind it requests is carried out through
        // this binding's pass.
        setContainedBinding(this.premiumServiceUpsell);
        this.premiumServiceSettings = (PremiumServiceSettingsBinding) bindings[3];
        setContainedBinding(this.premiumServiceSettings);
        this.proMonUpsell = (ManageServicesProMonUpsellBinding) bindings[4];
        setContainedBinding(this.proMonUpsell);
        this.proMonSettings = (ManageProMonSettingsBinding) bindings[5];
        setContainedBinding(this.proMonSettings);
        setRootTag(root);
        // Sets the full-refresh bit so that the first pass computes every visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask tested in executeBindings, so one invalidation
                // recomputes all visibilities and view model hand-offs.
                mDirtyFlags = 0x100l;
        }
        // Each include is invalidated too, because their own bindings run at the end of this
        // binding's pass.
        premiumServiceUpsell.invalidateAll();
        premiumServiceSettings.invalidateAll();
        proMonUpsell.invalidateAll();
        proMonSettings.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include counts, because executeBindings on this binding is what runs
        // theirs.
        if (premiumServiceUpsell.hasPendingBindings()) {
            return true;
        }
        if (premiumServiceSettings.hasPendingBindings()) {
            return true;
        }
        if (proMonUpsell.hasPendingBindings()) {
            return true;
        }
        if (proMonSettings.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids are matched as literals; an unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (36 == variableId) {
            setServices((SubscriptionViewModel2) variable);
        }
        else if (37 == variableId) {
            setSelectedService((ProMonViewModel) variable);
        }
        else if (48 == variableId) {
            setContentView((android.view.View) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setServices(@Nullable SubscriptionViewModel2 Services) {
        this.mServices = Services;
        synchronized(this) {
            // Bit 0x20 marks every block that reads services: both premium visibilities and the
            // settings view model.
            mDirtyFlags |= 0x20l;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setSelectedService(@Nullable ProMonViewModel SelectedService) {
        this.mSelectedService = SelectedService;
        synchronized(this) {
            // Bit 0x40 marks the pro monitoring blocks, which all read selectedService.
            mDirtyFlags |= 0x40l;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    @Override
    public void setContentView(@Nullable View ContentView) {
        // The view is only stored; no dirty bit is set and no rebind is requested.
        this.mContentView = ContentView;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: slot 0 carries
        // showUpsell, 1 canLinkDeviceData, 2 hasSubscription, 3 canCancel and 4 canLinkDeviceAlt,
        // whatever the handler names say.
        switch (localFieldId) {
            case 0 :
                return onPremiumChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onServicesChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onSettingsChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onProMonUpsellChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onAutoRenewChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onPremiumChanged(androidx.lifecycle.LiveData<java.lang.Boolean> PremiumServiceFieldGroup$premium, int fieldId) {
        // Only fieldId 0, a change of the LiveData's value, sets a bit; returning true makes the
        // base class schedule a rebind, while false ignores the event.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 pulls in the hasSubscription block and with it the proMonUpsell
                        // visibility that showUpsell feeds.
                        mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onServicesChanged(androidx.lifecycle.LiveData<java.lang.Boolean> PremiumServiceFieldGroup$services, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 recomputes the premiumServiceSettings visibility.
                        mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSettingsChanged(androidx.lifecycle.LiveData<java.lang.Boolean> PremiumServiceFieldGroup$settings, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 recomputes hasSubscription and both pro monitoring visibilities.
                        mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onProMonUpsellChanged(androidx.lifecycle.LiveData<java.lang.Boolean> PremiumServiceFieldGroup$proMonUpsell, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x8 recomputes canCancel and the proMonSettings visibility.
                        mDirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAutoRenewChanged(androidx.lifecycle.LiveData<java.lang.Boolean> PremiumServiceFieldGroup$autoRenew, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 recomputes the premiumServiceUpsell visibility.
                        mDirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner to each include ties their LiveData observation to the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        premiumServiceUpsell.setLifecycleOwner(lifecycleOwner);
        premiumServiceSettings.setLifecycleOwner(lifecycleOwner);
        proMonUpsell.setLifecycleOwner(lifecycleOwner);
        proMonSettings.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionViewModel2 services = mServices;
        ProMonViewModel selectedService = mSelectedService;
        int proMonUpsellVisible = 0;
        int premiumServiceSettingsVisible;
        int premiumServiceUpsellVisible;

        // 0x132 is the union of 0x122 and 0x130: the services variable, its two LiveData slots and
        // full refresh.
        if ((dirtyFlags & 0x132L) != 0) {
            if ((dirtyFlags & 0x122L) != 0) {
                LiveData<Boolean> servicesCanLinkDeviceData = null;
                if (services != null) {
                    servicesCanLinkDeviceData = services.getCanLinkDeviceData();
                }
                // Registering slot 1 observes the new LiveData in place of any earlier one; with a
                // null services it is unregistered, and safeUnbox turns the null into false, which
                // hides the settings.
                updateLiveDataRegistration(1, servicesCanLinkDeviceData);
                boolean canLinkDeviceData = safeUnbox(servicesCanLinkDeviceData != null ? servicesCanLinkDeviceData.getValue() : null);
                if ((dirtyFlags & 0x122L) != 0) {
                    // Bits above 0x100 record which branch a Boolean took; of these, only 0x2000
                    // and 0x20000 are tested later in the pass.
                    dirtyFlags |= canLinkDeviceData ? 0x10000L : 0x8000L;
                }
                premiumServiceSettingsVisible = canLinkDeviceData ? View.VISIBLE : View.GONE;
            } else {
                premiumServiceSettingsVisible = 0;
            }
            if ((dirtyFlags & 0x130L) != 0) {
                LiveData<Boolean> servicesCanLinkDeviceAlt = null;
                if (services != null) {
                    servicesCanLinkDeviceAlt = services.getCanLinkDeviceAlt();
                }
                updateLiveDataRegistration(4, servicesCanLinkDeviceAlt);
                boolean canLinkDeviceAlt = safeUnbox(servicesCanLinkDeviceAlt != null ? servicesCanLinkDeviceAlt.getValue() : null);
                if ((dirtyFlags & 0x130L) != 0) {
                    dirtyFlags |= canLinkDeviceAlt ? 0x400L : 0x200L;
                }
                // Example: services set with canLinkDeviceData true and canLinkDeviceAlt false
                // gives the premium settings VISIBLE and the premium upsell GONE.
                premiumServiceUpsellVisible = canLinkDeviceAlt ? View.VISIBLE : View.GONE;
            } else {
                premiumServiceUpsellVisible = 0;
            }
        } else {
            premiumServiceSettingsVisible = 0;
            premiumServiceUpsellVisible = 0;
        }

        LiveData<Boolean> selectedServiceHasSubscription;
        Boolean selectedServiceHasSubscriptionValue;
        boolean hasSubscription;
        boolean canCancel;
        // 0x14d covers the selectedService variable, full refresh and slots 0, 2 and 3, which is
        // everything the pro monitoring visibilities read.
        if ((dirtyFlags & 0x14dL) != 0) {
            if ((dirtyFlags & 0x145L) != 0) {
                selectedServiceHasSubscription = null;
                if (selectedService != null) {
                    selectedServiceHasSubscription = selectedService.getHasSubscriptionLiveData();
                }
                updateLiveDataRegistration(2, selectedServiceHasSubscription);
                selectedServiceHasSubscriptionValue = null;
                if (selectedServiceHasSubscription != null) {
                    selectedServiceHasSubscriptionValue = selectedServiceHasSubscription.getValue();
                }
                hasSubscription = safeUnbox(selectedServiceHasSubscriptionValue);
                if ((dirtyFlags & 0x20000L) != 0) {
                    dirtyFlags |= hasSubscription ? 0x1000L : 0x800L;
                }
                if ((dirtyFlags & 0x145L) != 0) {
                    // 0x2000 marks the no-subscription case, the only case in which showUpsell is
                    // read below.
                    dirtyFlags |= hasSubscription ? 0x4000L : 0x2000L;
                }
            } else {
                hasSubscription = false;
                selectedServiceHasSubscription = null;
                selectedServiceHasSubscriptionValue = null;
            }
            if ((dirtyFlags & 0x14cL) != 0) {
                LiveData<Boolean> selectedServiceCanCancel = null;
                if (selectedService != null) {
                    selectedServiceCanCancel = selectedService.getCanCancel();
                }
                // canCancel false sets 0x20000, which sends the pass into the hasSubscription
                // recheck below.
                updateLiveDataRegistration(3, selectedServiceCanCancel);
                canCancel = safeUnbox(selectedServiceCanCancel != null ? selectedServiceCanCancel.getValue() : null);
                if ((dirtyFlags & 0x14cL) != 0) {
                    dirtyFlags |= canCancel ? 0x40000L : 0x20000L;
                }
            } else {
                canCancel = false;
            }
        } else {
            canCancel = false;
            hasSubscription = false;
            selectedServiceHasSubscription = null;
            selectedServiceHasSubscriptionValue = null;
        }

        // when the service can't be cancelled, the settings follow the subscription state
        int proMonSettingsVisible;
        // hasSubscription is read again here because only canCancel (bit 0x8) may be dirty, in
        // which case the earlier block was skipped and left hasSubscription at false.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (selectedService != null) {
                selectedServiceHasSubscription = selectedService.getHasSubscriptionLiveData();
            }
            updateLiveDataRegistration(2, selectedServiceHasSubscription);
            hasSubscription = safeUnbox(selectedServiceHasSubscription != null ? selectedServiceHasSubscription.getValue() : selectedServiceHasSubscriptionValue);
            if ((dirtyFlags & 0x20000L) != 0) {
                dirtyFlags |= hasSubscription ? 0x1000L : 0x800L;
            }
            if ((dirtyFlags & 0x145L) != 0) {
                dirtyFlags |= hasSubscription ? 0x4000L : 0x2000L;
            }
            proMonSettingsVisible = hasSubscription ? View.VISIBLE : View.GONE;
        } else {
            proMonSettingsVisible = 0;
        }
        // Example: canCancel false and hasSubscription true sets 0x20000, the recheck gives
        // VISIBLE and this test keeps it; with hasSubscription false it stays GONE. When 0x14c is
        // clean the forced VISIBLE is never applied, because the visibility is only set under that
        // mask.
        if ((dirtyFlags & 0x14cL) == 0 || canCancel) {
            proMonSettingsVisible = View.VISIBLE;
        }

        int showUpsellVisible;
        // showUpsell is read, and slot 0 registered, only when hasSubscription came out false.
        if ((dirtyFlags & 0x2000L) != 0) {
            LiveData<Boolean> selectedServiceShowUpsell = null;
            if (selectedService != null) {
                selectedServiceShowUpsell = selectedService.getShowUpsell();
            }
            updateLiveDataRegistration(0, selectedServiceShowUpsell);
            boolean showUpsell = safeUnbox(selectedServiceShowUpsell != null ? selectedServiceShowUpsell.getValue() : null);
            if ((dirtyFlags & 0x2000L) != 0) {
                dirtyFlags |= showUpsell ? 0x100000L : 0x80000L;
            }
            showUpsellVisible = showUpsell ? View.VISIBLE : View.GONE;
        } else {
            showUpsellVisible = 0;
        }
        if ((dirtyFlags & 0x145L) != 0) {
            // Example: hasSubscription false with showUpsell true gives VISIBLE; hasSubscription
            // true gives GONE whatever showUpsell holds.
            proMonUpsellVisible = hasSubscription ? View.GONE : showUpsellVisible;
        }

        if ((dirtyFlags & 0x130L) != 0) {
            // Visibilities and view models are pushed only when their mask is dirty, so includes
            // whose inputs did not change keep their current state.
            this.premiumServiceUpsell.getRoot().setVisibility(premiumServiceUpsellVisible);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            this.premiumServiceSettings.getRoot().setVisibility(premiumServiceSettingsVisible);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // 0x120 means the services variable changed or a full refresh ran; a LiveData change
            // alone does not resend the view model.
            this.premiumServiceSettings.setViewModel(services);
        }
        if ((dirtyFlags & 0x145L) != 0) {
            this.proMonUpsell.getRoot().setVisibility(proMonUpsellVisible);
        }
        if ((dirtyFlags & 0x14cL) != 0) {
            this.proMonSettings.getRoot().setVisibility(proMonSettingsVisible);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // 0x140 likewise resends selectedService only on a variable change or a full refresh.
            this.proMonSettings.setSettings(selectedService);
        }
        // The includes bind last, so they see the view models and visibilities set above in the
        // same pass.
        executeBindingsOn(premiumServiceUpsell);
        executeBindingsOn(premiumServiceSettings);
        executeBindingsOn(proMonUpsell);
        executeBindingsOn(proMonSettings);
    }
}
