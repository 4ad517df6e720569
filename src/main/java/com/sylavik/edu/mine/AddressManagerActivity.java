/*
 * Lists the user's saved addresses and lets the user add one from a map search result or delete
 * one after confirmation, all through MinePresenter. After any add or delete succeeds, the whole
 * list is fetched again instead of being edited locally. When started with
 * StudentInfoActivity.IS_MODIFY set to true, tapping an address returns its name, coordinates and
 * id as the result and closes the screen; otherwise a tap does nothing.
 */
package com.sylavik.edu.mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sylavik.edu.R;
import com.sylavik.edu.common.bean.RequestReponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.bean.mine.AddressAddResponse;
import com.sylavik.edu.common.bean.mine.AddressDelResponse;
import com.sylavik.edu.common.bean.mine.AddressManagerResponse;
import com.sylavik.edu.core.ToolBarActivity;
import com.sylavik.edu.core.util.ConfirmDialogHelper;
import com.sylavik.edu.mine.presenter.MinePresenter;
import com.sylavik.edu.mine.view.MineView;
import com.sylavik.edu.web.AdWebContentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址管理：the parent's addresses; a new one is picked on the map. Opened with
 * StudentInfoActivity.IS_MODIFY it is a picker and returns the tapped address to the web page.
 */
public class AddressManagerActivity extends ToolBarActivity implements MineView {
    /**
     * Request code for the map search screen, matched in onActivityResult.
     */
    private static final int ADD_ADDRESS = 1;

    private RecyclerView address_rv;
    private LinearLayout no_data_layout;
    private MinePresenter mMinePresenter;
    private AddressAdapter mAdapter = new AddressAdapter();
    /**
     * Picker mode, read once from the starting intent in initView.
     */
    private boolean mIsModify;

    @Override
    public void initView() {
        setContentView(R.layout.activity_address_manager);
        setStringTitle("地址管理");
        mIsModify = getIntent().getBooleanExtra(StudentInfoActivity.IS_MODIFY, false);
        address_rv = findViewById(R.id.address_rv);
        no_data_layout = findViewById(R.id.no_data_layout);
        address_rv.setLayoutManager(new LinearLayoutManager(this));
        address_rv.setAdapter(mAdapter);
    }

    @Override
    public void initListener() {
        findViewById(R.id.add_address_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked place comes back to onActivityResult under ADD_ADDRESS.
                startActivityForResult(new Intent(AddressManagerActivity.this, BaiduMapSearchLocation.class), ADD_ADDRESS);
            }
        });
    }

    @Override
    public void initData() {
        mMinePresenter = new MinePresenter(this);
        requestAddress();
    }

    private void requestAddress() {
        // User and parent ids are read from the stored user info on every call, including the
        // reloads after an add or delete.
        mMinePresenter.requestAddress(this, BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                BaseInfo.getInstance().getmUserInfoItem().getParentId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data adds an address; backing out of the map screen
        // changes nothing.
        if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK && data != null) {
            // A place's address usually starts with its city and district already.
            String city = text(data.getStringExtra(BaiduMapSearchLocation.CITY));
            String address = text(data.getStringExtra(BaiduMapSearchLocation.ADDRESS_DETAIL));
            // Suppose city is "X", district "Y" and detail "Z 1". The detail doesn't start with
            // the city, so the saved text becomes "XYZ 1", while a detail already starting with
            // "X" is kept as is.
            if (!address.startsWith(city)) {
                address = city + text(data.getStringExtra(BaiduMapSearchLocation.DISTRICT)) + address;
            }
            // The first address saved becomes the default: "1" is sent when the list is empty, "0"
            // otherwise. Latitude and longitude are passed on as the strings received.
            mMinePresenter.addAddress(this, address, data.getStringExtra(BaiduMapSearchLocation.ADDRESS_CODE),
                    BaseInfo.getInstance().getmUserInfoItem().getUserId(),
                    BaseInfo.getInstance().getmUserInfoItem().getParentId(), "",
                    mAdapter.datas.isEmpty() ? "1" : "0",
                    data.getStringExtra(BaiduMapSearchLocation.LATITUDE),
                    data.getStringExtra(BaiduMapSearchLocation.LONGITUDE));
        }
    }

    /**
     * Turns a null extra into empty text, so startsWith and concatenation never see null.
     */
    private static String text(String s) {
        return s == null ? "" : s;
    }

    private void onItemClick(AddressManagerResponse.Address item) {
        // Only picker mode answers a tap. The result carries the tapped address under
        // AdWebContentActivity's extra keys.
        if (mIsModify) {
            Intent intent = new Intent();
            intent.putExtra(AdWebContentActivity.ADDRESS_NAME, item.getADDRESS());
            intent.putExtra(AdWebContentActivity.ADDRESS_LATITUDE, item.getLATITUDE());
            intent.putExtra(AdWebContentActivity.ADDRESS_LONGITUDE, item.getLONGITUDE());
            intent.putExtra(AdWebContentActivity.ADDRESS_UUID, item.getCUSTOM_ADDR_UUID());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    private void onDeleteClick(final AddressManagerResponse.Address item) {
        ConfirmDialogHelper helper = new ConfirmDialogHelper(this);
        // Deletion runs only from the positive button; the negative button's handler is empty.
        helper.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Deletes by the CUSTOM_ADDR_UUID of the item captured at bind time. A successful
                // delete triggers a full reload in onSuccess.
                mMinePresenter.delAddress(AddressManagerActivity.this,
                        BaseInfo.getInstance().getmUserInfoItem().getUserId(), item.getCUSTOM_ADDR_UUID());
            }
        });
        helper.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        helper.setTitle("确认删除该地址？");
        helper.setCancelable(false);
        helper.show();
    }

    @Override
    public void onSuccess(RequestReponse reponse) {
        if (reponse instanceof AddressManagerResponse) {
            // Replaces the rows wholesale, so a reload never duplicates entries; a null list
            // leaves the adapter empty.
            mAdapter.datas.clear();
            if (((AddressManagerResponse) reponse).getAddressList() != null) {
                mAdapter.datas.addAll(((AddressManagerResponse) reponse).getAddressList());
            }
            mAdapter.notifyDataSetChanged();
            no_data_layout.setVisibility(mAdapter.datas.isEmpty() ? View.VISIBLE : View.GONE);
        } else if (reponse instanceof AddressAddResponse || reponse instanceof AddressDelResponse) {
            // Add and delete responses carry nothing that is shown here, so the list is fetched
            // again to reflect the change.
            requestAddress();
        }
    }

    @Override
    public void onFail(RequestReponse reponse) {
        // Only a failed list fetch shows the empty layout; a failed add or delete leaves the
        // screen unchanged.
        if (reponse instanceof AddressManagerResponse) {
            no_data_layout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onEnd() {
    }

    /**
     * An inner, non-static class, so row taps can call the activity's onItemClick and
     * onDeleteClick.
     */
    class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
        List<AddressManagerResponse.Address> datas = new ArrayList<>();

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final AddressManagerResponse.Address item = datas.get(position);
            holder.address_tv.setText(item.getADDRESS());
            // The default badge shows only when IS_DEFAULT is "1"; any other value, including
            // null, hides it.
            holder.default_tv.setVisibility("1".equals(item.getIS_DEFAULT()) ? View.VISIBLE : View.GONE);
            // Listeners are set again on every bind, so a recycled row always acts on the item it
            // now shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(item);
                }
            });
            holder.delete_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeleteClick(item);
                }
            });
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView address_tv;
            TextView default_tv;
            TextView delete_tv;

            ViewHolder(View itemView) {
                super(itemView);
                address_tv = itemView.findViewById(R.id.address_tv);
                default_tv = itemView.findViewById(R.id.default_tv);
                delete_tv = itemView.findViewById(R.id.delete_tv);
            }
        }
    }
}
