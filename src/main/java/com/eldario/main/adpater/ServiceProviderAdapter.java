/*
 * Binds ServiceProvider entries to ListView rows showing a name, an address, a resource
 * description, the first phone number and a thumbnail. getView inflates item_service_provider only
 * when no row is recycled, and keeps the looked-up views in a holder stored as the view's tag, so
 * later binds just read them back.
 */
package com.eldario.main.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eldario.bean.ServiceProvider;
import com.eldario.main.R;
import com.eldario.utils.StringUtils;

import java.util.ArrayList;

public class ServiceProviderAdapter extends BaseAdapter {

	private ArrayList<ServiceProvider> providers = new ArrayList<>();

	private Context context;

	private View headerView ;

	/**
	 * The caller's list is kept as it is, so getCount and getView follow any later changes made to
	 * it.
	 */
	public ServiceProviderAdapter(Context context, ArrayList<ServiceProvider> providers,View headerView) {
		this.context = context;
		this.providers = providers;
		this.headerView = headerView;
	}

	@Override
	public int getCount() {
		return providers.size();
	}

	@Override
	public Object getItem(int position) {
		return providers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ServiceProviderViewHolder holder;
		if (convertView == null) {
			holder = new ServiceProviderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_service_provider, null);
			holder.name = (TextView) convertView.findViewById(R.id.txt_service_provider);
			holder.address = (TextView) convertView.findViewById(R.id.txt_service_provider_address);
			holder.thumbnail = (ImageView) convertView.findViewById(R.id.img_service_provider);
			holder.contact = (TextView) convertView.findViewById(R.id.txt_service_provider_contact_number);
			holder.resourceDesc = (TextView) convertView.findViewById(R.id.txt_service_provider_resource_desc);
			convertView.setTag(holder);
		} else {
			holder = (ServiceProviderViewHolder) convertView.getTag();
		}
		ServiceProvider serviceProvider = providers.get(position);
		// A null entry skips binding, and the view is returned unchanged.
		if (serviceProvider != null) {
			holder.address.setText("联系地址："+serviceProvider.FullAddr);
			holder.name.setText("" + serviceProvider.Name);
			holder.resourceDesc.setText("资源介绍："+serviceProvider.ResourceDesc);
			// The Tel field is split and only the first part is shown; when splitTel returns null
			// or an empty array, a fixed placeholder label is shown instead.
			String[] contacts = StringUtils.splitTel(serviceProvider.Tel);
			if (contacts != null && contacts.length >0){
				holder.contact.setText("联系方式："+contacts[0]);
			}else {
				holder.contact.setText("联系方式：暂无");
			}
			// The scale type is reset on every bind; FIT_XY stretches the thumbnail to the view's
			// bounds.
			holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_XY);
			// With a thumbnail URL, a failed load shows the small error drawable; without one, the
			// load is still issued but has only the placeholder configured.
			if (!StringUtils.isEmpty(serviceProvider.Thumbnail)){
				Glide.with(context).load(serviceProvider.Thumbnail)
						.placeholder(R.drawable.product_default_horizontal)
						.error(R.drawable.img_load_error_small)
						.into(holder.thumbnail);
			}else {
				Glide.with(context).load(serviceProvider.Thumbnail)
						.placeholder(R.drawable.product_default_horizontal)
						.into(holder.thumbnail);
			}


		}
		return convertView;
	}

	/**
	 * Holds the five views looked up once per inflated row.
	 */
	private class ServiceProviderViewHolder {
		TextView name;
		ImageView thumbnail;
		TextView contact;
		TextView address;
		TextView resourceDesc;
	}
}
