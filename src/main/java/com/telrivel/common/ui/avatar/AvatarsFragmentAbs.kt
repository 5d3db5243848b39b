/*
 * Inflates a grid, asks the injected presenter for avatars, and the presenter answers through
 * showAvatars, which sets a new adapter over that list. A tap passes the tapped Avatar to the
 * presenter's choose. Once the server has stored it and the presenter has saved the user,
 * onAvatarChosen pops this screen.
 */
package com.telrivel.common.ui.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.telrivel.common.R
import com.telrivel.common.base.BaseMvpFragment
import com.telrivel.common.model.Avatar
import javax.inject.Inject

/** Avatars: the server's pictures in a grid; tapping one makes it the user's picture and goes back. */
abstract class AvatarsFragmentAbs : BaseMvpFragment<AvatarsView, AvatarsPresenter>(), AvatarsView {

    /**
     * Filled by injection before createPresenter runs; createPresenter hands back this instance.
     */
    @Inject lateinit var mPresenter: AvatarsPresenter

    override fun createPresenter(): AvatarsPresenter = mPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_avatars, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getItemAtPosition returns the adapter's getItem, the Avatar itself, so the cast holds.
        view.findViewById<GridView>(R.id.avatars_grid).setOnItemClickListener { parent, _, position, _ ->
            presenter.choose(parent.getItemAtPosition(position) as Avatar)
        }
        presenter.loadAvatars()
    }

    override fun showAvatars(avatars: List<Avatar>) {
        // Returns early when the answer arrives after the view is gone.
        val grid = view?.findViewById<GridView>(R.id.avatars_grid) ?: return
        grid.adapter = object : BaseAdapter() {
            override fun getCount() = avatars.size
            override fun getItem(position: Int) = avatars[position]
            override fun getItemId(position: Int) = avatars[position].id
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // Reuses a recycled ImageView; a new one fills the cell width and takes the
                // avatar-size dimension as its height.
                val image = convertView as? ImageView ?: ImageView(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.acc_avatar_size))
                }
                // Glide is tied to this fragment and loads the avatar's url into the cell.
                Glide.with(this@AvatarsFragmentAbs).load(avatars[position].url).into(image)
                return image
            }
        }
    }

    /**
     * Reached only after the server accepted the avatar and it was saved locally.
     */
    override fun onAvatarChosen() {
        mAppActivity.mBackstack?.pop()
    }
}
