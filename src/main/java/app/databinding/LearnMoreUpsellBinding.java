/*
 * Drives the visibility of an upsell panel from two bindable values, a Location2 plan and a
 * Boolean benefitsVisible, plus an anchor view that is only stored. The setters for plan and
 * benefitsVisible raise their dirty bit and request a rebind. executeBindings then reduces the
 * plan to its isPremium flag and the Boolean to whether it is false or null, and uses those two
 * flags to show or hide the header and four inner layouts. Six layouts are kept in this class, and
 * three more views go to MembershipBenefitsBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import is.torratia.canary.production_beta.R;
import is.torratia.canary.ui.views.TextViewPlus;
import is.torratia.canary.ui.views.TriangleView;
import app.location.Location2;

public class LearnMoreUpsellBinding extends MembershipBenefitsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final SparseIntArray viewIdsWithIndex;

    static {
        viewIdsWithIndex = new SparseIntArray();
        // Ids cover slots 6 to 8 only; slots 0 to 5, the six layouts held in this class, are
        // located by their tags.
        viewIdsWithIndex.put(R.id.learn_more_upsell, 6);
        viewIdsWithIndex.put(R.id.learn_more_tv, 7);
        viewIdsWithIndex.put(com.google.android.material.R.id.triangle, 8);
    }

    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout triangleLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final LinearLayout statusLayout;
    @NonNull
    public final LinearLayout actionLayout;

    public LearnMoreUpsellBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIdsWithIndex));
    }

    public LearnMoreUpsellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextViewPlus) bindings[7], (LinearLayout) bindings[6], (TriangleView) bindings[8]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.triangleLayout = (LinearLayout) bindings[2];
        this.triangleLayout.setTag(null);
        this.detailLayout = (LinearLayout) bindings[3];
        this.detailLayout.setTag(null);
        this.statusLayout = (LinearLayout) bindings[4];
        this.statusLayout.setTag(null);
        this.actionLayout = (LinearLayout) bindings[5];
        this.actionLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 lies inside both masks 0xe and 0xc, so a full rebind recomputes every
            // visibility.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 48, 29 and 23 route to their setters, and an unknown id returns false. A value of
        // the wrong type throws ClassCastException at the cast.
        if (48 == variableId) {
            setAnchorView((View) variable);
        } else if (29 == variableId) {
            setPlan((Location2) variable);
        } else if (23 == variableId) {
            setBenefitsVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAnchorView(@Nullable View AnchorView) {
        // Stored without touching dirtyFlags or requesting a rebind, and executeBindings never
        // reads it.
        this.mAnchorView = AnchorView;
    }

    @Override
    public void setPlan(@Nullable Location2 Plan) {
        this.mPlan = Plan;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setBenefitsVisible(@Nullable Boolean BenefitsVisible) {
        // A null Boolean is kept as null; executeBindings treats it like false through safeUnbox.
        this.mBenefitsVisible = BenefitsVisible;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Dirty bits: 0x2 plan, 0x4 benefitsVisible, 0x8 invalidateAll; higher bits record evaluated branches.
    @Override
    public void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0;
        }
        boolean plansIsPremium = false;
        Location2 plans = this.mPlan;
        Boolean benefitsVisible = this.mBenefitsVisible;

        boolean benefitsVisibleIsFalse = false;
        boolean plansIsPremiumIsFalse = false;

        if ((dirtyFlagsLocal & 0xeL) != 0) {
            // A null plan leaves plansIsPremium false, so it is handled like a non-premium plan.
            if (plans != null) {
                plansIsPremium = plans.isPremium();
            }
            if ((dirtyFlagsLocal & 0xeL) != 0) {
                if (plansIsPremium) {
                    // Bits 0x10 through 0x2000 only record which branch this pass took. They exist
                    // only in the local copy and are dropped when the method returns.
                    dirtyFlagsLocal |= 0x80L;
                } else {
                    dirtyFlagsLocal |= 0x40L;
                }
            }


            plansIsPremiumIsFalse = !plansIsPremium;

            if ((dirtyFlagsLocal & 0xeL) != 0) {
                if (plansIsPremiumIsFalse) {
                    dirtyFlagsLocal |= 0x20L;
                } else {
                    dirtyFlagsLocal |= 0x10L;
                }
            }
        }

        int benefitsVisibleViewVISIBLEViewGONE = 0;
        if ((dirtyFlagsLocal & 0xcL) != 0) {
            // safeUnbox turns null into false, so a null or false benefitsVisible gives true here.
            // In that case the header becomes VISIBLE, and it is GONE when benefitsVisible is
            // true.
            benefitsVisibleIsFalse = !ViewDataBinding.safeUnbox(benefitsVisible);
            if ((dirtyFlagsLocal & 0xcL) != 0) {
                if (benefitsVisibleIsFalse) {
                    dirtyFlagsLocal |= 0x2000L;
                } else {
                    dirtyFlagsLocal |= 0x1000L;
                }
            }


            benefitsVisibleViewVISIBLEViewGONE = benefitsVisibleIsFalse ? View.VISIBLE : View.GONE;
        }

        // Whenever the 0xe block ran, either 0x80 (premium) or 0x20 (non-premium) is set. This
        // recomputes benefitsVisibleIsFalse when only the plan changed. For example, with
        // dirtyFlags 0x2 the 0xc block is skipped, a premium plan sets 0x80, and this block
        // supplies the value the combined flags below need.
        if ((dirtyFlagsLocal & 0xa0L) != 0) {
            benefitsVisibleIsFalse = !ViewDataBinding.safeUnbox(benefitsVisible);
            if ((dirtyFlagsLocal & 0xcL) != 0) {
                if (benefitsVisibleIsFalse) {
                    dirtyFlagsLocal |= 0x2000L;
                } else {
                    dirtyFlagsLocal |= 0x1000L;
                }
            }

        }

        int benefitsVisibleIsFalsePlansIsPremiumViewVISIBLEViewGONE = 0;
        int benefitsVisibleIsFalsePlansIsPremiumIsFalseViewVISIBLEViewGONE = 0;


        if ((dirtyFlagsLocal & 0xeL) != 0) {

            // The first flag is true only for a non-premium plan with benefits hidden, and the
            // next line's flag only for a premium plan with benefits hidden. With benefits shown,
            // both are false and all four inner layouts are GONE.
            boolean benefitsVisibleIsFalsePlansIsPremium = plansIsPremiumIsFalse ? benefitsVisibleIsFalse : false;
            boolean benefitsVisibleIsFalsePlansIsPremiumIsFalse = plansIsPremium ? benefitsVisibleIsFalse : false;

            if ((dirtyFlagsLocal & 0xeL) != 0) {
                if (benefitsVisibleIsFalsePlansIsPremium) {
                    dirtyFlagsLocal |= 0x200L;
                } else {
                    dirtyFlagsLocal |= 0x100L;
                }
            }
            if ((dirtyFlagsLocal & 0xeL) != 0) {
                if (benefitsVisibleIsFalsePlansIsPremiumIsFalse) {
                    dirtyFlagsLocal |= 0x800L;
                } else {
                    dirtyFlagsLocal |= 0x400L;
                }
            }

            benefitsVisibleIsFalsePlansIsPremiumViewVISIBLEViewGONE = benefitsVisibleIsFalsePlansIsPremium ? View.VISIBLE : View.GONE;
            benefitsVisibleIsFalsePlansIsPremiumIsFalseViewVISIBLEViewGONE = benefitsVisibleIsFalsePlansIsPremiumIsFalse ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlagsLocal & 0xcL) != 0) {
            // Header visibility depends only on benefitsVisible, so it is rewritten only when bit
            // 0x4 or a full rebind is pending.
            this.headerLayout.setVisibility(benefitsVisibleViewVISIBLEViewGONE);
        }

        if ((dirtyFlagsLocal & 0xeL) != 0) {
            // Triangle and detail follow the premium case, and status and action the non-premium
            // case, so at most one pair is visible at a time.
            this.triangleLayout.setVisibility(benefitsVisibleIsFalsePlansIsPremiumIsFalseViewVISIBLEViewGONE);
            this.detailLayout.setVisibility(benefitsVisibleIsFalsePlansIsPremiumIsFalseViewVISIBLEViewGONE);
            this.statusLayout.setVisibility(benefitsVisibleIsFalsePlansIsPremiumViewVISIBLEViewGONE);
            this.actionLayout.setVisibility(benefitsVisibleIsFalsePlansIsPremiumViewVISIBLEViewGONE);
        }
    }

}
