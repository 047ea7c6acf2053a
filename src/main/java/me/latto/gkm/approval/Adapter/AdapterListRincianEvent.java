/*
 * Shows event cost items in a RecyclerView. Each row gives a name, quantity, unit, unit price,
 * line total and a note, plus a checkbox for approval. Ticking or clearing the box writes Cstatus
 * "1" or "0" back into the shared list item, recolours the row's seven cards white or grey, and
 * asks ActivityPengajuanEvent to recompute the total from the whole list. The delete link passes
 * the row index to the activity. The activity and this adapter share one list, which getBackData
 * returns with the user's ticks applied.
 */
package me.latto.gkm.approval.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.util.List;

import me.latto.gkm.approval.ActivityPengajuanEvent;
import me.latto.gkm.approval.R;
import me.latto.gkm.approval.data.DataRincianEvent;
import me.latto.gkm.approval.global_var;

public class AdapterListRincianEvent extends RecyclerView.Adapter<AdapterListRincianEvent.ViewHolder> {

    /**
     * No decimals are shown, and thousands are grouped with the default locale's separator. For
     * example, 1500000 becomes "1,500,000" in an English locale.
     */
    DecimalFormat formatter = new DecimalFormat("#,###");
    private List<DataRincianEvent> items;
    Context context;
    ActivityPengajuanEvent activityPengajuanEvent;
    String kodeJab = global_var.f_kode_jab;

    public AdapterListRincianEvent(List<DataRincianEvent> items, Context context, ActivityPengajuanEvent activityPengajuanEvent) {
        this.items = items;
        this.context = context;
        this.activityPengajuanEvent = activityPengajuanEvent;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_rincian_event, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {

        // The listeners below use this bind-time index. After items are inserted or removed, rows
        // must be rebound for the index to match the item again.
        final int pos = i;

        viewHolder.idRincian = items.get(i).getId();
        viewHolder.tvUraian.setText(items.get(i).getCnm_biaya());
        viewHolder.tvJumlah.setText(items.get(i).getNqty());
        viewHolder.tvSatuan.setText(items.get(i).getCuom());
        // Nhrg is parsed as a double and Nqty as an int, and the total is their product. For
        // example, Nhrg "25000" and Nqty "3" give 75000, shown as "75,000". A non-numeric string
        // throws NumberFormatException, and so does a quantity with a decimal point such as "2.5".
        viewHolder.tvNilai.setText(formatter.format(Double.parseDouble(items.get(i).getNhrg())));
        viewHolder.tvTotal.setText(
                formatter.format(Double.parseDouble(items.get(i).getNhrg()) *
                        Integer.parseInt(items.get(i).getNqty())));
        viewHolder.tvKeterangan.setText(items.get(i).getCket_biaya());

        String cvColor;

        // The layout is shown only for items whose id is exactly "-". Both branches set the
        // visibility so a recycled holder does not keep the state of its last row.
        if (items.get(i).getId().equals("-")) {
            viewHolder.llLayoutBatalkan.setVisibility(View.VISIBLE);
        } else {
            viewHolder.llLayoutBatalkan.setVisibility(View.GONE);
        }

        // Cstatus "1" means checked with white cards; any other value means unchecked with grey
        // cards. A recycled holder still carries the listener of its earlier row, so it is taken
        // off before the box is set.
        viewHolder.cbApprove.setOnCheckedChangeListener(null);
        if (items.get(i).getCstatus().equals("1")) {
            viewHolder.cbApprove.setChecked(true);
            cvColor = "#FFFFFF";
        } else {
            viewHolder.cbApprove.setChecked(false);
            cvColor = "#FF707070";
        }

        // All seven cards of the row get the same colour, so the whole row reads as approved or
        // not.
        setCvBackgroundColor(cvColor, viewHolder.cvCbApprove, viewHolder.cvUraian, viewHolder.cvJumlah,
                viewHolder.cvSatuan, viewHolder.cvNilai, viewHolder.cvTotal, viewHolder.cvKeterangan);

        // This listener is set only after the box is set, so it fires only on a user toggle, not
        // on binding. Each toggle changes the list item itself, not a copy.
        viewHolder.cbApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    items.get(pos).setCstatus("1");
                    setCvBackgroundColor("#FFFFFF", viewHolder.cvCbApprove, viewHolder.cvUraian, viewHolder.cvJumlah,
                            viewHolder.cvSatuan, viewHolder.cvNilai, viewHolder.cvTotal, viewHolder.cvKeterangan);
                } else {
                    items.get(pos).setCstatus("0");
                    setCvBackgroundColor("#FF707070", viewHolder.cvCbApprove, viewHolder.cvUraian, viewHolder.cvJumlah,
                            viewHolder.cvSatuan, viewHolder.cvNilai, viewHolder.cvTotal, viewHolder.cvKeterangan);
                }
                // The whole list is passed, so the activity recomputes from every item's current
                // Cstatus rather than adjusting by this one row.
                activityPengajuanEvent.hitungTotalBiaya(items);
            }
        });

        viewHolder.tvHapus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The removal itself is left to the activity, which owns the list and must notify
                // this adapter.
                activityPengajuanEvent.removeItemListRincian(pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the row's views so they are found once per holder rather than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvUraian, tvJumlah, tvSatuan, tvNilai, tvTotal, tvKeterangan, tvHapus;
        CardView cvUraian, cvJumlah, cvSatuan, cvNilai, cvTotal, cvKeterangan, cvCbApprove;
        CheckBox cbApprove;
        LinearLayout llLayoutBatalkan;
        String idRincian;

        public ViewHolder(View itemView) {
            super(itemView);

            tvUraian = (TextView) itemView.findViewById(R.id.tvUraian);
            tvJumlah = (TextView) itemView.findViewById(R.id.tvJumlah);
            tvSatuan = (TextView) itemView.findViewById(R.id.tvSatuan);
            tvNilai = (TextView) itemView.findViewById(R.id.tvNilai);
            tvTotal = (TextView) itemView.findViewById(R.id.tvTotal);
            tvKeterangan = (TextView) itemView.findViewById(R.id.tvKeterangan);
            tvHapus = (TextView) itemView.findViewById(R.id.tvHapus);

            cvUraian = (CardView) itemView.findViewById(R.id.cvUraian);
            cvJumlah = (CardView) itemView.findViewById(R.id.cvJumlah);
            cvSatuan = (CardView) itemView.findViewById(R.id.cvSatuan);
            cvNilai = (CardView) itemView.findViewById(R.id.cvNilai);
            cvTotal = (CardView) itemView.findViewById(R.id.cvTotal);
            cvKeterangan = (CardView) itemView.findViewById(R.id.cvKeterangan);
            cvCbApprove = (CardView) itemView.findViewById(R.id.cvCbApprove);

            cbApprove = (CheckBox) itemView.findViewById(R.id.cbApprove);

            llLayoutBatalkan = (LinearLayout) itemView.findViewById(R.id.llLayoutBatalkan);
        }
    }

    /**
     * The colour string is parsed for each card. Color.parseColor accepts "#RRGGBB" or
     * "#AARRGGBB", so "#FF707070" is an opaque grey. A malformed string throws
     * IllegalArgumentException.
     */
    public void setCvBackgroundColor(String cvColor, CardView cvCbApprove, CardView cvUraian, CardView cvJumlah,
                                     CardView cvSatuan, CardView cvNilai, CardView cvTotal, CardView cvKeterangan) {
        cvCbApprove.setCardBackgroundColor(Color.parseColor(cvColor));
        cvUraian.setCardBackgroundColor(Color.parseColor(cvColor));
        cvJumlah.setCardBackgroundColor(Color.parseColor(cvColor));
        cvSatuan.setCardBackgroundColor(Color.parseColor(cvColor));
        cvNilai.setCardBackgroundColor(Color.parseColor(cvColor));
        cvTotal.setCardBackgroundColor(Color.parseColor(cvColor));
        cvKeterangan.setCardBackgroundColor(Color.parseColor(cvColor));
    }

    /**
     * This returns the list field itself, so the caller sees every Cstatus the checkboxes have
     * written.
     */
    public List<DataRincianEvent> getBackData() {
        return items;
    }


}
