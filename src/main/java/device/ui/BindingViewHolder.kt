/*
 * Wraps the manage-devices header binding so an adapter can use it as a row.
 */
package device.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.HeaderManageDevicesBinding

class BindingViewHolder(var binding: HeaderManageDevicesBinding) :
        RecyclerView.ViewHolder(binding.root)
