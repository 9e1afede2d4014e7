/*
 * Shows a read-only confirmation summary for one postpaid line being activated, inside a dialog
 * with a close button. The caller must call setActivationPlanMobileLineDetail before the view is
 * created, because onViewCreated reads getLineDetail. onCreate builds the helpers and the database
 * handle. onViewCreated then starts a main-thread coroutine that loads the temporary activation,
 * new-line, line-number, project, package and credit-limit records on the IO dispatcher. It passes
 * the line fields to PostpaidPlanMobileDetailsController, and computes and formats the fees,
 * scaling them by the number of line numbers when the line is a batch. A progress dialog covers
 * the load and is hidden when the coroutine finishes or when the view is destroyed.
 */
package com.lanrovio.ewallet.dialogfragment.postpaid

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.lanrovio.ewallet.R
import com.lanrovio.ewallet.controller.postpaid.PlanDetailController
import com.lanrovio.ewallet.controller.postpaid.PostpaidPlanMobileDetailsController
import com.lanrovio.ewallet.data.customlist.postpaid.ActivationPlanMobileLineDetail
import com.lanrovio.ewallet.data.database.mPartnerDatabase
import com.lanrovio.ewallet.data.database.postpaid.CreditLimitEntity
import com.lanrovio.ewallet.data.database.postpaid.PostpaidPackageEntity
import com.lanrovio.ewallet.data.database.postpaid.ProjectsEntity
import com.lanrovio.ewallet.data.database.postpaid.TempActivationEntity
import com.lanrovio.ewallet.data.database.postpaid.TempLineNumberEntity
import com.lanrovio.ewallet.data.database.postpaid.TempNewLineEntity
import com.lanrovio.ewallet.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlanConfirmationDetailDialogFragment : DialogFragment() {

    /**
     * Shared helper used for dialog sizing in onStart, the progress dialog and every money string
     * (toTwoDecimalPlusRM).
     */
    private lateinit var utils: Utils

    /**
     * Database handle, opened in onCreate; every DAO call below runs inside
     * withContext(Dispatchers.IO).
     */
    lateinit var mPartnerDB: mPartnerDatabase
    private lateinit var planMobileController: PostpaidPlanMobileDetailsController
    private lateinit var planDetailController: PlanDetailController

    /**
     * Line chosen by the caller; its newLineTempId keys both the temp new-line lookup and the temp
     * line-number lookup. Reading it before the setter runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var getLineDetail: ActivationPlanMobileLineDetail

    /**
     * Helpers are created here, because onStart and onViewCreated both use them and run after
     * onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        utils = Utils(activity)

        mPartnerDB = mPartnerDatabase.getInstance(activity)
        planMobileController = PostpaidPlanMobileDetailsController()
        planDetailController = PlanDetailController(requireActivity())
    }

    fun setActivationPlanMobileLineDetail(lineDetail: ActivationPlanMobileLineDetail) {
        this.getLineDetail = lineDetail
    }

    override fun onStart() {
        super.onStart()

        // Applies the helper's sizing to the dialog each time the fragment starts, after the
        // window exists.
        utils.dialogFragment_FixScreen(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialogfragment_plan_confirmation_detail, container, false)

        // Replaces the dialog window's default background with a transparent one, so only the
        // inflated layout draws.
        if (dialog != null && dialog!!.window != null) {
            dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is a plain scope that is not tied to the lifecycle, so the observer below cancels
        // it on view destruction; otherwise the coroutine could call requireView() after the view
        // is gone, which throws.
        val cm = CoroutineScope(Dispatchers.Main)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                cm.cancel()
                utils.hidepDialog()
            }
        })
        // The progress dialog is shown before launch and hidden at the end of the coroutine,
        // after every field is filled, or when the view is destroyed first.
        utils.showpDialog()
        cm.launch {
            // These lateinit locals are assigned inside the IO block and only read after it
            // returns.
            lateinit var mTempActivationEntity: TempActivationEntity
            lateinit var mTempNewLineEntity: TempNewLineEntity
            lateinit var mTempLineNumberEntityList: List<TempLineNumberEntity>
            lateinit var mProjectsEntity: ProjectsEntity
            // The package and credit limit are kept nullable, so that later safe calls give a 0.0
            // credit limit and null bundled-data text when they are absent.
            var mPostpaidPackageEntity: PostpaidPackageEntity? = null
            var mCreditLimitEntity: CreditLimitEntity? = null

            withContext(Dispatchers.IO) {
                // Uses the first temp activation row, so the table needs at least one row or this
                // throws.
                mTempActivationEntity = mPartnerDB.tempActivationDAO.all[0]
                mTempNewLineEntity = mPartnerDB.tempNewLineDAO.getEntityById(getLineDetail.newLineTempId)
                mTempLineNumberEntityList =
                        mPartnerDB.tempLineNumberDAO.getAllSaveByNewLineTempId(getLineDetail.newLineTempId)
                mProjectsEntity = mPartnerDB.projectsDAO.getAllById(mTempNewLineEntity.projectId)
                mPostpaidPackageEntity = mPartnerDB.postpaidPackageDAO.getById(mTempNewLineEntity.packageId)
                mCreditLimitEntity = mPartnerDB.creditLimitDAO.getAllById(mTempNewLineEntity.creditLimitId)
            }

            // Step 1. Set value into UI
            val llPlanConfirmDetail_Title = requireView().findViewById<LinearLayout>(R.id.llPlanConfirmDetail_Title)
            val llPlanConfirmDetail_MobileNo = requireView().findViewById<LinearLayout>(R.id.llPlanConfirmDetail_MobileNo)
            val llPlanConfirmDetail_SerialNo = requireView().findViewById<LinearLayout>(R.id.llPlanConfirmDetail_SerialNo)
            val txtPlanConfirmDetail_RegistrationType = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_RegistrationType)
            val txtPlanConfirmDetail_AccountType = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_AccountType)
            val txtPlanConfirmDetail_MobileNo = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_MobileNo)
            val txtPlanConfirmDetail_SerialNo = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_SerialNo)
            val txtPlanConfirmDetail_PlanName = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_PlanName)
            val txtPlanConfirmDetail_TotalPayment = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_TotalPayment)
            val txtPlanConfirmDetail_ESim = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_ESim)
            planMobileController.setLineDetailUI(
                    getLineDetail,
                    requireActivity(),
                    utils,
                    llPlanConfirmDetail_Title,
                    llPlanConfirmDetail_MobileNo,
                    llPlanConfirmDetail_SerialNo,
                    txtPlanConfirmDetail_RegistrationType,
                    txtPlanConfirmDetail_AccountType,
                    txtPlanConfirmDetail_MobileNo,
                    txtPlanConfirmDetail_SerialNo,
                    txtPlanConfirmDetail_PlanName,
                    txtPlanConfirmDetail_TotalPayment,
                    txtPlanConfirmDetail_ESim
            )

            // With no credit-limit record the limit is 0.0, and the total below then depends only
            // on the roaming deposit.
            val creditLimitAmount: Double = mCreditLimitEntity?.creditLimitValue ?: 0.0
            var defaultDepositAmount: Double = mTempNewLineEntity!!.depositAmount
            var signupFeeAmount: Double = mTempNewLineEntity!!.signupFee
            var planAdvancePaymentAmount: Double = mTempNewLineEntity!!.packageAdvancePayment
            val roamingDepositAmount = planDetailController.getRoamingDeposit(mTempNewLineEntity!!)
            val totalCreditLimitAmount = planDetailController.getTotalCreditLimit(creditLimitAmount, roamingDepositAmount)

            // Starts with the plan's own contract period; one period per line number's category is
            // added below, and getContractPeriod reduces the whole list to the single value shown.
            val htmlPlanContractPeriodList: MutableList<Int> = ArrayList()
            htmlPlanContractPeriodList.add(mTempNewLineEntity!!.contractPeriod)

            var htmlRedXCHANGEAdvPayAmount: Double = 0.00
            var VIPCostCodeAmount: Double = 0.00
            // For a batch, each per-line amount is multiplied by the number of line numbers. For
            // example, a deposit of 100.0 with 3 numbers shows 300.0. The VIP amount is the sum of
            // each number's mobileNoPrice, so 50.0 + 0.0 + 20.0 gives 70.0.
            if (mTempNewLineEntity!!.isBatch) {
                defaultDepositAmount *= mTempLineNumberEntityList!!.size
                signupFeeAmount *= mTempLineNumberEntityList!!.size
                planAdvancePaymentAmount *= mTempLineNumberEntityList!!.size
                htmlRedXCHANGEAdvPayAmount = roamingDepositAmount * mTempLineNumberEntityList!!.size
                // Each number's contract period is fetched on IO one at a time, in list order,
                // before the next number is processed.
                for (tempLineNumber in mTempLineNumberEntityList!!) {
                    VIPCostCodeAmount += tempLineNumber!!.mobileNoPrice

                    htmlPlanContractPeriodList.add(
                            withContext(Dispatchers.IO) {
                                mPartnerDB.numberCategoriesDAO.getContractPeriodByCostCode(
                                        tempLineNumber.mobileNoPrice,
                                        tempLineNumber.numberCategories_Code
                                )
                            }
                    )
                }
            } else {
                // A single line uses only the first saved line number, so at least one must exist
                // or indexing [0] throws.
                htmlRedXCHANGEAdvPayAmount = roamingDepositAmount
                VIPCostCodeAmount = mTempLineNumberEntityList!![0]!!.mobileNoPrice

                htmlPlanContractPeriodList.add(
                        withContext(Dispatchers.IO) {
                            mPartnerDB.numberCategoriesDAO.getContractPeriodByCostCode(
                                    mTempLineNumberEntityList!![0]!!.mobileNoPrice,
                                    mTempLineNumberEntityList!![0]!!.numberCategories_Code
                            )
                        }
                )
            }
            val htmlPlanTotalCreditLimitAmount = utils.toTwoDecimalPlusRM(totalCreditLimitAmount)
            // The reduced period is followed by the localized months label, for example "24
            // Months" if getContractPeriod returns 24 and strMonths reads "Months".
            val htmlPlanContractPeriod: String = "${planDetailController.getContractPeriod(htmlPlanContractPeriodList)} ${getString(R.string.strMonths)}"

            val txtPlanConfirmDetail_CreditLimit = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_CreditLimit)
            txtPlanConfirmDetail_CreditLimit.text = utils.toTwoDecimalPlusRM(creditLimitAmount)

            val txtPlanConfirmDetail_BundledData = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_BundledData)
            // Text is set to null when no package record was found.
            txtPlanConfirmDetail_BundledData.text = mPostpaidPackageEntity?.availableDataOptions

            val txtPlanConfirmDetail_TotalCreditLimit = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_TotalCreditLimit)
            txtPlanConfirmDetail_TotalCreditLimit.text = htmlPlanTotalCreditLimitAmount

            val txtPlanConfirmDetail_ContractPeriod = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_ContractPeriod)
            txtPlanConfirmDetail_ContractPeriod.text = htmlPlanContractPeriod

            val txtPlanConfirmDetail_DefaultDeposit = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_DefaultDeposit)
            txtPlanConfirmDetail_DefaultDeposit.text = utils.toTwoDecimalPlusRM(defaultDepositAmount)

            val txtPlanConfirmDetail_SignupFee = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_SignupFee)
            txtPlanConfirmDetail_SignupFee.text = utils.toTwoDecimalPlusRM(signupFeeAmount)

            val txtPlanConfirmDetail_PlanAdvancePayment = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_PlanAdvancePayment)
            txtPlanConfirmDetail_PlanAdvancePayment.text = utils.toTwoDecimalPlusRM(planAdvancePaymentAmount)

            val txtPlanConfirmDetail_RoamingDeposit = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_RoamingDeposit)
            // This row shows the roaming deposit total (multiplied for batches). The redXCHANGE
            // branch below declares its own local with the same name, so this value is not
            // affected by it.
            txtPlanConfirmDetail_RoamingDeposit.text = utils.toTwoDecimalPlusRM(htmlRedXCHANGEAdvPayAmount)

            // The VIP number row is only shown when there is no donor service provider
            var isVIPNumberVisible = false
            // isNullOrEmpty treats both a null and an empty donor provider as no donor, which
            // shows the VIP row.
            if (mTempActivationEntity!!.donorServiceProvider.isNullOrEmpty()) {
                isVIPNumberVisible = true
            }

            val txtPlanConfirmDetail_VIPNoAdvancePayment = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_VIPNoAdvancePayment)
            // The text is filled even when the row ends up hidden.
            txtPlanConfirmDetail_VIPNoAdvancePayment.text = utils.toTwoDecimalPlusRM(VIPCostCodeAmount)

            if (isVIPNumberVisible) {
                requireView().findViewById<LinearLayout>(R.id.llPlanConfirmDetail_VIPNoAdvancePayment).visibility = View.VISIBLE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llPlanConfirmDetail_VIPNoAdvancePayment).visibility = View.GONE
            }

            if (mTempNewLineEntity!!.isRedXCHANGE) {
                // This local shadows the outer variable of the same name and holds the device
                // insurance advance payment, not the roaming deposit.
                var htmlRedXCHANGEAdvPayAmount: Double = mTempNewLineEntity!!.deviceInsuranceAdvPayment

                val txtPlanConfirmDetail_redXCHANGEAdvancePayment = requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_redXCHANGEAdvancePayment)
                txtPlanConfirmDetail_redXCHANGEAdvancePayment.text = utils.toTwoDecimalPlusRM(htmlRedXCHANGEAdvPayAmount)

                requireView().findViewById<LinearLayout>(R.id.llPlanConfirmDetail_redXCHANGEAdvancePayment).visibility = View.VISIBLE
            } else {
                // Clears any text left in the layout before the row is hidden.
                requireView().findViewById<TextView>(R.id.txtPlanConfirmDetail_redXCHANGEAdvancePayment).text = ""

                requireView().findViewById<LinearLayout>(R.id.llPlanConfirmDetail_redXCHANGEAdvancePayment).visibility = View.GONE
            }

            // Ends the scope once every field is filled. A later ON_DESTROY cancel on the
            // already-cancelled scope has no effect, but hidepDialog may then be called a second
            // time.
            cm.cancel()
            utils.hidepDialog()
        }


        // Step 2. Button Action
        requireView().findViewById<ImageButton>(R.id.btnPlanConfirmDetail_Close).setOnClickListener {
            // 1. Dismiss popup
            dialog?.dismiss()
        }
    }

}
