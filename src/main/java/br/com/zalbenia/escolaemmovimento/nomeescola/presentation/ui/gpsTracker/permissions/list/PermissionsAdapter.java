/*
 * Supplies GPS tracker permissions to a RecyclerView without keeping its own list. The item count
 * and each item are read from the presenter on demand. onCreateViewHolder inflates a
 * permission_item row and wraps it in a ViewHolder that carries the click listener.
 * onBindViewHolder fills that holder from the presenter's item at the same position. Because the
 * data lives in the presenter, the screen must tell the adapter when it changes;
 * PermissionsFragment does this with notifyDataSetChanged.
 */
package br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.gpsTracker.permissions.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import br.com.eem.colegiosaberjundiai.R;
import br.com.zalbenia.escolaemmovimento.nomeescola.data.listeners.OnItemClickListener;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.GpsUserPermission;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.models.gpsTracker.GpsUserPermissionUser;
import br.com.zalbenia.escolaemmovimento.nomeescola.presentation.ui.common.viewHolders.BaseViewHolder;
import br.com.zalbenia.escolaemmovimento.nomeescola.utils.drawable.DrawableUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Arrays;

public final class PermissionsAdapter extends RecyclerView.Adapter<PermissionsAdapter.ViewHolder> {
    /**
     * The only source of both the count and the items; positions passed to it are the ones
     * RecyclerView requests.
     */
    private final PermissionsContract.Presenter presenter;
    private final OnItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(getPermission(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.permission_item, parent, false);

        return new ViewHolder(v, itemClickListener);
    }

    @Override
    public int getItemCount() {
        return presenter.getPermissionsCount();
    }

    public final GpsUserPermission getPermission(int position) {
        return presenter.getPermission(position);
    }

    /**
     * Both arguments are checked for null here, so a missing one fails at construction rather than
     * later during binding or a click.
     */
    public PermissionsAdapter(PermissionsContract.Presenter mPresenter, OnItemClickListener mOnItemClickListener) {
        super();
        Intrinsics.checkParameterIsNotNull(mPresenter, "mPresenter");
        Intrinsics.checkParameterIsNotNull(mOnItemClickListener, "mOnItemClickListener");

        this.presenter = mPresenter;
        this.itemClickListener = mOnItemClickListener;
    }

    /**
     * The four view fields are null until ButterKnife binds them in the constructor.
     */
    public static final class ViewHolder extends BaseViewHolder {
        @BindView(R.id.entrance_permission_option_image)
        public ImageView mIcon;
        @BindView(R.id.entrance_permission_option_title)
        public TextView mTitle;
        @BindView(R.id.entrance_permission_option_description)
        public TextView mDescription;
        @BindView(R.id.entrance_permission_option_type)
        public TextView mType;

        /**
         * Fills the row from one permission. The icon gets the user's image URL with
         * person_placeholder, the title gets the user's name, the description gets the student's
         * short name through student_s, and the type label is permanent or temporary. Each view
         * field is checked first and throws if still unbound. A null permission fails at once; a
         * null user or student fails when it is read.
         */
        public final void bind(GpsUserPermission permission) {
            Intrinsics.checkParameterIsNotNull(permission, "permission");
            GpsUserPermissionUser user = permission.user;
            ImageView iconView = this.mIcon;
            String value;
            if (iconView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIcon");
            }

            // This context comes from the icon view and is reused for every string lookup below.
            Context context = iconView.getContext();
            value = user.imageUrl;
            iconView = this.mIcon;
            if (iconView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mIcon");
            }

            if (context == null) {
                Intrinsics.throwNpe();
            }

            DrawableUtils.loadImage(value, iconView, R.drawable.person_placeholder, context);
            TextView textView = this.mTitle;

            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTitle");
            }

            textView.setText(user.name);

            textView = this.mDescription;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDescription");
            }

            String descriptionFormat = context.getString(R.string.student_s);
            Intrinsics.checkExpressionValueIsNotNull(descriptionFormat, "context.getString(R.string.student_s)");
            Object[] formatArgs = new Object[]{permission.student.shortName};
            // This gives the same result as formatting with the short name as the only argument;
            // copying the array does not change the output.
            value = String.format(descriptionFormat, Arrays.copyOf(formatArgs, formatArgs.length));
            Intrinsics.checkExpressionValueIsNotNull(value, "java.lang.String.format(this, *args)");

            textView.setText(value);

            textView = this.mType;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mType");
            }

            value = permission.type;
            String permanentType = "PERMANENTE";

            // areEqual accepts null and matches case-sensitively. Only exactly PERMANENTE gets
            // permission_perm_btn_title; null, lowercase permanente or any other value gets
            // permission_temp_btn_title.
            boolean isPermanent = Intrinsics.areEqual(value, permanentType);
            int typeTitleRes;
            if (isPermanent) {
                typeTitleRes = R.string.permission_perm_btn_title;

                textView.setText(context.getString(typeTitleRes));
            } else {
                typeTitleRes = R.string.permission_temp_btn_title;

                textView.setText(context.getString(typeTitleRes));
            }
        }

        /**
         * The view fields are bound before the holder is returned, so bind can use them. The
         * holder itself is set as the row's click listener, and the base class keeps the listener
         * passed here.
         */
        public ViewHolder(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView, onItemClickListener);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
            Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");

            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }
    }
}
