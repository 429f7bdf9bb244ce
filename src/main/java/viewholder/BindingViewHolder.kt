/*
 * Wraps a data binding so adapters reach row views through holder.binding; the binding is a var,
 * so it can be reassigned.
 */
package viewholder

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder(var binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)
