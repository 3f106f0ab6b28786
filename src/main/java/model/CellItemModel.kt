package model

/**
 * One selectable row of an option list or sheet: its id (the value reported when chosen), a
 * header and an optional subtitle.
 */
class CellItemModel(val id: Int, val header: String?, val subtitle: String?) {
    fun getValue(): Int = id
}
