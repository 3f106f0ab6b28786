/*
 * Each instance reads its mode from the arguments, picks a raw JSON resource from it, and parses
 * that with Gson into Language rows whose labels fill a single-choice ListView. The row matching
 * the passed code or name is checked and scrolled into view. A click passes that row's Language to
 * countryCallback and then presses back. The extra enums and newInstance overloads all funnel into
 * the Mode-based newInstance.
 */
package `is`.torratia.canary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import app.animation.UriUtils
import app.databinding.FragmentSettingsCountryCodeSelectBinding
import com.google.gson.Gson
import `is`.torratia.canary.fragments.settings.SettingsFragment
import `is`.torratia.canary.production_beta.R
import locale.Language

/**
 * Pick list of countries, country dialling codes, US states or app languages, by mode. The current
 * value (a code or a name) comes checked; picking a row hands it to the listener and goes back.
 */
class CountryCodeSelectFragment : SettingsFragment() {

    /**
     * LOCALE reads R.raw.locale and STATE reads R.raw.states. COUNTRY and COUNTRY_CODE both read
     * R.raw.countries and differ only in their labels.
     */
    enum class Mode { LOCALE, COUNTRY_CODE, COUNTRY, STATE }

    /**
     * SelectionType, Type and LIST_TYPE reach Mode through Mode.valueOf on the constant name, so
     * each constant must also exist in Mode or newInstance throws IllegalArgumentException.
     */
    enum class SelectionType { COUNTRY, STATE }

    enum class Type { COUNTRY, STATE }

    @Suppress("ClassName")
    enum class LIST_TYPE { COUNTRY_CODE }

    /**
     * For Java callers; setOnItemSelectedListener stores it in countryCallback as a method
     * reference.
     */
    fun interface OnItemSelectedListener {
        fun onItemSelected(item: Language)
    }

    /** Called with the picked row. */
    var countryCallback: ((Language) -> Unit)? = null

    private lateinit var binding: FragmentSettingsCountryCodeSelectBinding
    /**
     * Empty until onViewCreated. Its order matches the adapter's labels, so a clicked position
     * indexes it directly.
     */
    private var items: List<Language> = emptyList()

    /**
     * Each setter overwrites countryCallback, so only the last one set is called.
     */
    fun setOnItemSelectedListener(listener: OnItemSelectedListener) {
        countryCallback = listener::onItemSelected
    }

    fun setOnLocaleSelectedListener(listener: (Language) -> Unit) {
        countryCallback = listener
    }

    fun setOnCountrySelectedListener(listener: (Language) -> Unit) {
        countryCallback = listener
    }

    fun setOnCountrySelected(listener: (Language) -> Unit) {
        countryCallback = listener
    }

    /**
     * A missing mode falls back to COUNTRY; an unknown name makes valueOf throw.
     */
    private val mode: Mode
        get() = Mode.valueOf(requireArguments().getString(ARG_MODE, Mode.COUNTRY.name))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingsCountryCodeSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mode = mode
        val resId = when (mode) {
            Mode.LOCALE -> R.raw.locale
            Mode.STATE -> R.raw.states
            else -> R.raw.countries
        }
        val json = UriUtils.readRawResource(requireContext(), resId)
        // A null result from Gson, as for empty JSON, leaves the list empty instead of failing.
        items = Gson().fromJson(json, Array<Language>::class.java)?.toList() ?: emptyList()
        // In COUNTRY_CODE mode, a row named France with dial code +33 reads "France (+33)"; other
        // modes show the name alone.
        val labels = items.map { if (mode == Mode.COUNTRY_CODE) "${it.name} (${it.dialCode})" else it.name }

        val list = binding.countryList
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, labels)
        val selected = requireArguments().getString(ARG_SELECTED)
        // The match on code or name ignores case. The first hit wins, and -1 leaves nothing
        // checked.
        val index = items.indexOfFirst { it.code.equals(selected, true) || it.name.equals(selected, true) }
        // mark_selected defaults to true when absent.
        if (index >= 0 && requireArguments().getBoolean(ARG_MARK_SELECTED, true)) {
            list.setItemChecked(index, true)
            list.setSelection(index)
        }
        // The callback gets the Language before back is pressed; with no callback set, only back
        // is pressed.
        list.setOnItemClickListener { _, _, position, _ ->
            countryCallback?.invoke(items[position])
            requireActivity().onBackPressed()
        }
    }

    companion object {
        private const val ARG_SELECTED = "selected"
        private const val ARG_MODE = "mode"
        private const val ARG_MARK_SELECTED = "mark_selected"
        private const val ARG_IN_SETUP = "in_setup"

        /**
         * [selected] is the current code or name, checked in the list when [markSelected]. [inSetup]
         * is kept in the arguments; the list looks the same in the setup and settings hosts.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(selected: CharSequence?, mode: Mode, markSelected: Boolean = true,
                        inSetup: Boolean = false): CountryCodeSelectFragment {
            val fragment = CountryCodeSelectFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_SELECTED, selected?.toString())
                putString(ARG_MODE, mode.name)
                putBoolean(ARG_MARK_SELECTED, markSelected)
                putBoolean(ARG_IN_SETUP, inSetup)
            }
            return fragment
        }

        /**
         * Same as newInstance with every option given, for Java callers that want a named method.
         */
        @JvmStatic
        fun newInstanceWithOptions(selected: CharSequence?, mode: Mode, markSelected: Boolean,
                                   inSetup: Boolean): CountryCodeSelectFragment =
            newInstance(selected, mode, markSelected, inSetup)

        @JvmStatic
        fun newInstance(selected: CharSequence?, type: SelectionType): CountryCodeSelectFragment =
            newInstance(selected, Mode.valueOf(type.name))

        @JvmStatic
        fun newInstance(selected: CharSequence?, type: Type): CountryCodeSelectFragment =
            newInstance(selected, Mode.valueOf(type.name))

        @JvmStatic
        fun newInstance(selected: CharSequence?, type: LIST_TYPE): CountryCodeSelectFragment =
            newInstance(selected, Mode.valueOf(type.name))
    }
}
