/*
 * Feeds an ExpandableListView with a navigation drawer of string groups and string children, where
 * children are looked up in the map by the group's name. Group rows reuse the recycled view and
 * expand their own group each time they are drawn. Child rows are either inflated fresh or
 * replaced by an empty Space when hidden. hiddenChildren must be set before any child row is
 * drawn, and menuModel decides both whether two special children are hidden and what title they
 * show.
 */
package garteto

import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrilix.common.component.theme.ThemeSwitchCompat
import com.ixrilix.modules.home.models.GlobalMenuModel

class DrawerMenuAdapter (
        val context: Context,
        val groups: List<String>?,
        val children: HashMap<String, List<String>>?) : BaseExpandableListAdapter() {

        // Children listed here are replaced by an empty Space
        var hiddenChildren: ArrayList<String>? = null
        /**
         * When this is non-null and showMenu is false, the extra-resources child and any child
         * equal to menuName are hidden; otherwise both rows are titled with menuName.
         */
        var menuModel: GlobalMenuModel? = null

        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val resources: Resources? by lazy { context.resources }

        override fun getChild(i: kotlin.Int, i1: kotlin.Int): Any? {
            // Throws if children is null or has no entry for the group's name.
            return children?.get(groups?.get(i))!!.get(i1)
        }

        override fun getChildId(i: kotlin.Int, i1: kotlin.Int): kotlin.Long {
            return i1.toLong()
        }

        override fun getChildView(i: kotlin.Int, i1: kotlin.Int, z : Boolean, view: View?, parent: ViewGroup): View {
            val t = getChild(i, i1) as String
            // Throws if hiddenChildren is null. For example, with a menuModel whose showMenu is
            // false and t equal to its menuName, this test fails and a Space is returned.
            return if(!hiddenChildren!!.contains(t) && !((t == context.getString(com.ixrilix.cpp.R.string.h_child_other_resources_extra_menu) || t == menuModel?.menuName) && menuModel != null && !menuModel!!.showMenu)) {
                // A new row is inflated on every call instead of reusing view, since a recycled
                // view may be a Space without these ids.
                val convertView = inflater.inflate(com.ixrilix.cpp.R.layout.drawer_child_item, null)
                val mSwitch = convertView.findViewById<ThemeSwitchCompat>(com.ixrilix.cpp.R.id.switch_child)
                val tvTitle = convertView.findViewById<TextView>(com.ixrilix.cpp.R.id.tv_title)
                val llTitle = convertView.findViewById<ConstraintLayout>(com.ixrilix.cpp.R.id.include_title)
                val tvTag = convertView.findViewById<TextView>(com.ixrilix.cpp.R.id.tv_new)


                // The "new" tag shows only on the prescriptions-vaccines item.
                val visible = if (t == tvTitle.context.getString(com.ixrilix.cpp.R.string.h_child_my_prescriptions_vaccines)) View.VISIBLE else View.GONE
                tvTag.visibility = visible

                mSwitch.visibility = View.GONE
                llTitle.visibility = View.VISIBLE
                // The extra-resources item and the menuName item both display menuName. With a
                // null menuModel, the extra-resources row gets a null title, and no other child
                // can match the menuName branch.
                tvTitle.text = if (t == resources?.getString(com.ixrilix.cpp.R.string.h_child_other_resources_extra_menu)) {
                    menuModel?.menuName ?: null
                } else if (t == menuModel?.menuName) {
                    menuModel?.menuName ?: null
                } else {
                    t
                }
                Log.d("HideMenu", tvTitle.text.toString())
                // The tag keeps the raw child string, not the displayed title.
                convertView.tag = t
                convertView
            } else {
                val divider = Space(context)
                divider.tag = t
                divider
            }
        }

        override fun getChildrenCount(i: kotlin.Int): kotlin.Int {
            // Like getChild, this throws when the group's name has no entry in the map.
            return children?.get(groups?.get(i))!!.size
        }

        override fun getGroup(i: kotlin.Int): Any? {
            return groups?.get(i)
        }

        override fun getGroupCount(): kotlin.Int {
            return groups?.size ?: 0
        }

        override fun getGroupId(i: kotlin.Int): kotlin.Long {
            return i.toLong()
        }

        override fun getGroupView(i: kotlin.Int, z : Boolean, view: View?, parent: ViewGroup): View {
            val group = getGroup(i) as String
            var convertView = view
            if (convertView == null) {
                convertView = inflater.inflate(com.ixrilix.cpp.R.layout.drawer_parent_item, null)
            }
            val tvGroup = convertView!!.findViewById<TextView>(com.ixrilix.cpp.R.id.lblListHeader)
            // The benefit-highlights header is hidden by a case-insensitive match. Its group and
            // children are still laid out.
            if (resources != null && group.equals(resources?.getString(com.ixrilix.cpp.R.string.h_group_benefit_highlights), true)) {
                tvGroup.visibility = View.GONE
            } else {
                tvGroup.visibility = View.VISIBLE
                tvGroup.text = group
            }
            val mLView = parent as ExpandableListView
            // Every group is expanded as soon as it is drawn, so the list cannot stay collapsed.
            mLView.expandGroup(i)
            return (convertView)
        }
        override fun hasStableIds(): Boolean {
            // Ids are plain positions, so they are not stable.
            return false
        }

        override fun isChildSelectable(arg0: kotlin.Int, arg1: kotlin.Int): Boolean {
            return true
        }
    }
