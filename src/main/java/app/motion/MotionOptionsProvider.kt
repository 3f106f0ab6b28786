/*
 * Builds localized option lists for motion and on/off pickers, with each entry pairing an enum
 * ordinal as its id with a string read from the held Context. The three enums fix the ids, so
 * reordering their constants changes the ids every list reports. Each getter and getMotionOptions
 * builds a fresh list on every call.
 */
package app.motion

import android.content.Context
import `is`.torratia.canary.production_beta.R
import model.CellItemModel

class MotionOptionsProvider(
        context: Context
) {

    /**
     * Assigned from the constructor argument in init; every list reads its strings through it at
     * call time.
     */
    var context: Context

    enum class MotionMode {
        ALL_MOTION,
        PEOPLE_ONLY,
        NOTHING
    }

    enum class MotionModeNoPeople {
        ALL_MOTION,
        NOTHING
    }

    enum class OnOffMode {
        ON,
        OFF
    }


    init {
        this.context = context

    }

    /**
     * Gets all possible options
     * @return List of options
     */
    val allMotionOptions: List<CellItemModel>
        get() {

            val list = ArrayList<CellItemModel>()

            // Ids here come from MotionModeNoPeople, so NOTHING gets id 1, whereas lists built
            // from MotionMode give NOTHING the id 2.
            list.add(CellItemModel(MotionModeNoPeople.ALL_MOTION.ordinal, context.getString(R.string.all_motion), null))
            list.add(CellItemModel(MotionModeNoPeople.NOTHING.ordinal, context.getString(R.string.nothing), null))

            return list
        }

    /**
     * Gets Motion mode options available depending on people detection capabilities
     * @param hasPeopleDetection indicator whether people detection installed
     * @return List of options
     */
    fun getMotionOptions(hasPeopleDetection: Boolean): List<CellItemModel> {

        val list = ArrayList<CellItemModel>()

        // With people detection, the list has two entries with ids 1 and 2; without it, it has all
        // three MotionMode entries with ids 0, 1 and 2.
        if (hasPeopleDetection) {
            list.add(CellItemModel(MotionMode.PEOPLE_ONLY.ordinal, context.getString(R.string.people_only), null))
            list.add(CellItemModel(MotionMode.NOTHING.ordinal, context.getString(R.string.nothing), null))

        } else {

            list.add(CellItemModel(MotionMode.ALL_MOTION.ordinal, context.getString(R.string.all_motion), null))
            list.add(CellItemModel(MotionMode.PEOPLE_ONLY.ordinal, context.getString(R.string.people_only), null))
            list.add(CellItemModel(MotionMode.NOTHING.ordinal, context.getString(R.string.nothing), null))

        }

        return list
    }

    /**
     * Gets Peopleonly mode options
     * @return List of options
     */
    val peopleOnlyOptions: List<CellItemModel>
        get() {

            val list = ArrayList<CellItemModel>()

            // Same three entries and ids as getMotionOptions(false).
            list.add(CellItemModel(MotionMode.ALL_MOTION.ordinal, context.getString(R.string.all_motion), null))
            list.add(CellItemModel(MotionMode.PEOPLE_ONLY.ordinal, context.getString(R.string.people_only), null))
            list.add(CellItemModel(MotionMode.NOTHING.ordinal, context.getString(R.string.nothing), null))

            return list
        }

    val onOffOptions: List<CellItemModel>
        get() {

            val list = ArrayList<CellItemModel>()

            // ON maps to id 0 and OFF to id 1.
            list.add(CellItemModel(OnOffMode.ON.ordinal, context.getString(R.string.on_capitlized), null))
            list.add(CellItemModel(OnOffMode.OFF.ordinal, context.getString(R.string.off), null))

            return list
        }

}
