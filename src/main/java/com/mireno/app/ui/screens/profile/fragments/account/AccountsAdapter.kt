/*
 * Lists the accounts in a RecyclerView, followed by an add-account row and, when hasAddRow is
 * true, a manage-accounts row. The owner sets selectionStates and selectionMode first and then
 * assigns accounts; that assignment rebinds every row with the current flags. Each row reads the
 * flags through its holder's adapter reference. Taps are handed back through the constructor
 * callbacks.
 */
package com.mireno.app.ui.screens.profile.fragments.account

import app.accounts.result.AccountItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.mireno.app.R
import app.core.CircleOutlineProvider
import app.profile.accounts.AccountDialogActions
import app.analytics2.ElementTapped
import app.toolbar.CircleTextDrawable

class AccountsAdapter(
   private val hasAddRow: Boolean,
   private val onAccountClick: (item: AccountItem, index: Int) -> Unit,
   private val onAddAccount: (() -> Unit)?,
   private val manageAccountsListener: AccountDialogActions<*>?
) : RecyclerView.Adapter<AccountViewHolder>(){

   var accounts: List<AccountItem> = emptyList()
      set(value) {
         // Any new list redraws every row, because item ids are positions and no diff is computed.
         field = value
         notifyDataSetChanged()
      }

   var selectionMode: Boolean = false
   /**
    * Indexed by account position; when set, it needs at least accounts.size entries, or binding an
    * account row throws.
    */
   var selectionStates: List<Boolean>? = null

   init{
      setHasStableIds(true)
   }

   /**
    * For example, 3 accounts with hasAddRow true gives 5 rows: positions 0–2 are accounts, 3 is
    * add account and 4 is manage accounts. With hasAddRow false there are 4 rows and no manage
    * row.
    */
   override fun getItemCount(): Int = accounts.size + 1 + if(hasAddRow) 1 else 0

   /**
    * The id is the row position, so it follows the slot rather than the account shown in it.
    */
   override fun getItemId(position: Int): Long = position.toLong()

   override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
      val accountHolder = holder
      val accountCount = accounts.size
      val adapter = accountHolder.adapter
      val subtitleView = accountHolder.subtitleView

      when{
         position < accountCount -> {
            val user = accounts[position]
            // A row counts as selected only when selectionStates is set and its entry is true.
            val selected = adapter.selectionStates?.get(position) == true
            val name = user.name ?: "No Name"
            accountHolder.nameView.text = name
            accountHolder.nameView.alpha = 1.0f
            accountHolder.avatarView.alpha = 1.0f
            subtitleView.text = user.account

            subtitleView.visibility = View.VISIBLE
            // In selection mode, only accounts whose isSelected is false show the check view.
            accountHolder.checkView.visibility =
               if (adapter.selectionMode && !user.isSelected) View.VISIBLE else View.GONE
            if (selected){
               // Show checkmark icon
               accountHolder.avatarView.setImageResource(R.drawable.abc_ic_cab_done_holo_light)
            }
            else{
               with(accountHolder.avatarView){
                  // Show the account icon...
                  scaleType = ImageView.ScaleType.CENTER_CROP
                  outlineProvider = CircleOutlineProvider()
                  clipToOutline = true
                  // Coil loads avatarImageUrl into the avatar. A circle with the name's text
                  // stands in while loading, on a failed load and when the URL is null.
                  context.imageLoader.enqueue(
                     ImageRequest.Builder(context).apply {
                        data(user.avatarImageUrl)
                        target(this@with)
                        val textImage = CircleTextDrawable(accountHolder.itemView.context, name, textSizeRes = R.dimen.account_avatar_text_size)
                        crossfade(true)
                        placeholder(textImage)
                        error(textImage)
                        fallback(textImage)
                     }.build()
                  )
               }
            }

            // Set the click actions...
            accountHolder.itemView.setOnClickListener {
               // The position captured at bind time is passed, so it is valid only until the list
               // changes and the row is rebound.
               adapter.onAccountClick(user, position)
            }
            accountHolder.itemView.setTag(R.id.analytics_data, ElementTapped("account"))
         }
         position == accounts.size -> {
            // While selectionStates is set, the add row is dimmed to 0.2 alpha and has its
            // click listener cleared.
            val alpha = if(adapter.selectionStates == null) 1.0f else 0.2f
            with(accountHolder.avatarView){
               setImageResource(R.drawable.ic_add_account)
               setAlpha(alpha)
            }
            with(accountHolder.nameView){
               setText(R.string.add_account)
               setAlpha(alpha)
            }
            subtitleView.visibility = View.GONE
            if (adapter.selectionStates == null) {
               accountHolder.itemView.setOnClickListener {
                  adapter.onAddAccount?.invoke()
               }
            } else {
               accountHolder.itemView.setOnClickListener(null)
            }
            accountHolder.itemView.setTag(R.id.analytics_data, ElementTapped("add_account"))
         }
         else -> {
            with(accountHolder.avatarView){
               setImageResource(R.drawable.ic_settings)
            }
            with(accountHolder.nameView){
               setText(R.string.manage_accounts)
            }
            subtitleView.visibility = View.GONE
            // The manage row exists only when hasAddRow is true, so that setup needs a non-null
            // manageAccountsListener or binding throws.
            val listener = adapter.manageAccountsListener ?: throw IllegalStateException("No manageAccounts click listener?")
            accountHolder.itemView.setOnClickListener {
               listener.invoke()
            }
         }
      }
   }

   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
      val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_account_item, parent, false)
      return AccountViewHolder(this, view)
   }
}
