/*
 * Shows a timeline date header by setting the date on the row's data binding.
 */
package app.timeline

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListRowEntryHeaderBinding
import java.util.Date

class DateEntryHolder(val binding: ListRowEntryHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bindDate(date: Date) {
        binding.headerDate = date
    }
}
