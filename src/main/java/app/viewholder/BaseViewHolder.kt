package app.viewholder

/**
 * The dashboard cards' holder base is the long-press holder: a card pressed for 250 ms reports
 * onItemTouched to its listener, which starts the drag that reorders the cards.
 */
typealias BaseViewHolder = LongPressViewHolder
