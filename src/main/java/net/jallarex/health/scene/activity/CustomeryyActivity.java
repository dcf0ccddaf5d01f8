/*
 * Builds a read-only help screen that shows a fixed list of diabetes questions and answers. Once
 * created, it inflates its layout and routes clicks on both image buttons to this activity. It
 * then fills a ListView with 27 hard-coded entries through CustomeryyAdapter. A loop builds the
 * entries, with a switch choosing each entry's title and description by index, and then the
 * adapter is attached to the list. Clicks go through onClick, which calls the base-class handler
 * first and then either leaves the screen or opens FaqActivity. The setup relies on the hooks
 * TTBaseActivity provides, such as initStatusBarColor and onAfterOnCreate.
 */
package net.jallarex.health.scene.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.jallarex.health.leftmenu.activity.FaqActivity;
import net.jallarex.health.R;
import net.jallarex.health.base.TTBaseActivity;
import net.jallarex.health.scene.adapter.CustomeryyAdapter;
import net.jallarex.health.scene.entity.CustomeryyEntity;

public class CustomeryyActivity extends TTBaseActivity implements View.OnClickListener {
    private ImageView mBackImageView;
    private ImageView mYjfkImageView;
    /**
     * Created only while still null. If onAfterOnCreate ran again on the same instance, the first
     * adapter would be kept and the newly built list would not reach the ListView.
     */
    private CustomeryyAdapter mAdapter;
    /**
     * Scratch holder for the entry being filled in the loop. Each pass assigns a new object, so
     * every list element is distinct. After the loop this field still points at the last entry,
     * index 26.
     */
    private CustomeryyEntity data;
    private ListView mCustomeryyListView;
    /**
     * Root of the inflated layout, kept public. The findViewById calls below find their views
     * inside it once it is the content view.
     */
    public View rootView;

    @Override
    protected void initStatusBarColor() {
        // Base-class hook that paints the status bar with the black color resource.
        this.setStatusBarColor(getResources().getColor(R.color.black));
    }

    /**
     * Nothing needs to happen before creation; all view setup is in onAfterOnCreate.
     */
    @Override
    protected void onBeforeOnCreate(Bundle savedInstanceState) {

    }

    @Override
    protected void onAfterOnCreate(Bundle savedInstanceState) {
        // Inflated without a parent and then passed to setContentView(View), which sizes the root
        // to fill the content area.
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_customeryy, null);
        setContentView(rootView);
        mBackImageView = (ImageView) findViewById(R.id.img_back);
        // Both image buttons share this activity as their listener, and onClick tells them apart
        // by view id.
        mBackImageView.setOnClickListener(this);
        mYjfkImageView = (ImageView) findViewById(R.id.iv_yjfk);
        mYjfkImageView.setOnClickListener(this);
        mCustomeryyListView = (ListView) findViewById(R.id.lv_customeryy);

        // Always exactly 27 entries: 26 numbered questions at indices 0 to 25 and a closing note
        // at index 26.
        List<CustomeryyEntity> list = new ArrayList<CustomeryyEntity>();
        // Because i never reaches 100, i % 100 in the switch equals i, so each case runs exactly
        // once. For example, i = 3 selects case 3, which yields the entry titled "4.". Title
        // numbers run one above the index.
        for (int i = 0; i < 27; i++) {
            data = new CustomeryyEntity();
            //设置title和des
            switch (i % 100) {
                case 0:
                    data.title = "1.什么是随糖?";
                    data.des = "随糖是专业的糖尿病健康管理软件，在随糖上您可以进行糖尿病的相关咨询，保存、查看血糖记录等，如有需要，还可以预约名院名医。";
                    break;
                case 1:
                    data.title = "2.糖尿病的诊断标准是什么？";
                    data.des = "若有糖尿病“三多一少”的症状，凡符合下面三个条件之一者即可诊断为糖尿病：\n（1）一天中任意时间内抽查血浆中血糖含量≥11.1mmol/L； \n（2）空腹血浆血糖≥7.7mmol/L；\n（3）口服葡萄糖耐量试验两小时血浆血糖≥11.1mmol/L。 \n若没有糖尿病的症状，有两次血糖测定结果达到以上标准者，也可诊断为糖尿病。 \n";
                    break;
                case 2:
                    data.title = "3.正常人的血糖是多少？";
                    data.des = "您好，一般正常人空腹全血血糖为3.9～6.1mmol/L(70～110毫克/分升)，血浆血糖为3.9～6.9mmol/L(70～125毫克/分升)。餐后1小时：血糖6.7-9.4mmol/L。最多也不超过11.1mmol/L（200mg/dl）。餐后2小时：血糖≤7.8mmol/L。";
                    break;
                case 3:
                    data.title = "4.糖尿病患者什么情况下可以吃水果？";
                    data.des = "当血糖控制理想的时候可以吃，即空腹血糖能控制在7.8mmol/L以下，餐后2小时血糖控制在10mmol/L以下，糖化血红蛋白控制在7.5%以下，且没有经常出现高血糖或低血糖，就满足享用水果的先决条件了。其原因是糖尿病患者的胰腺功能经过有效的治疗后是可以改善的，血糖控制较满意，胰腺功能得到了恢复，分泌的胰岛素也相对多些，此时适量吃一些水果并不会引起血糖的快速升高。同时，水果中大部分是果糖，果糖的吸收代谢不需要胰岛素的参与，从水果的血糖生成指数来看多数水果对血糖的影响也较小。当治疗不满意时，胰岛功能较差，分泌的胰岛素也较少，这时候如果吃水果就会引起血糖升高，从而加重病情。所以只要掌握好吃水果的量、进食方法和时机，糖尿病患者适当吃些水果不会加重病情。如果血糖控制不理想，可先将西红柿、黄瓜等蔬菜当水果吃，等病情平稳后再选择水果。";
                    break;
                case 4:
                    data.title = "5.糖尿病患者可以吃哪些水果？";
                    data.des = "糖尿病患者应选择含糖量相对较低而升高血糖速度较慢的水果。一般而言，西瓜、苹果、梨、橘子、猕猴桃等含糖量较低，对糖尿病患者较为合适。而香蕉、红枣、荔枝、红果、菠萝、甜橘、葡萄等含糖量较高的水果，则不适合糖尿病患者。\n此外，糖尿病患者还要注意吃水果的时间和数量。吃水果的时间宜在两次正餐中间（如中午10点或下午3点）或睡前1小时，这样可以避免一次性摄入过多的碳水化合物而使胰腺负担过重，一般不提倡在餐前或餐后立即吃水果；吃水果的数量则根据水果对血糖的影响，每天可食200克左右的水果（可提供约90千卡的热量），同时应减少25克的主食，以使每日摄入的总热量不变。";
                    break;
                case 5:
                    data.title = "6.糖尿病怎么治疗？";
                    data.des = "在美国著名糖尿病专家焦斯林的糖尿病治疗“三驾马车”的基础上，我国著名糖尿病专家向红丁教授提出了糖尿病治疗的“五驾马车”，即糖尿病自我管理教育和心理治疗、饮食控制、运动、血糖监测和药物治疗，多管齐下，把血糖控制在正常范围，减少其他并发症发生的机会。";
                    break;
                case 6:
                    data.title = "7.糖尿病患者不能吃什么？";
                    data.des = "糖尿病患者不宜食用以下食物。\n（1）含糖多的食物：如白糖、红糖、葡萄糖、甜饮料、冰淇淋、甜水果等；\n（2）含热量高的食物：如花生、瓜子、腰果、松子、核桃、奶酪等；\n（3）含胆固醇高的食物：如动物油、肥肉、动物内脏、巧克力、各种油炸食品等；\n（4）富含淀粉的食物：如土豆、红薯、芋头等。\n";
                    break;
                case 7:
                    data.title = "8.糖尿病患者能吃什么？";
                    data.des = "糖尿病患者宜多食用以下食物。\n（1）粗杂粮：如荞麦面、玉米面、高粱米等，富含无机盐和维生素，还含有大量的纤维素；\n（2）大豆及其制品：大豆蛋白属于优质蛋白，富含不饱和脂肪酸和钙，不含胆固醇，含有的植物固醇可降脂；\n（3）乳类及其制品：属于优质蛋白，含钙丰富；\n（4） 蔬菜类：富含无机盐、维生素、膳食纤维，热量低，且有饱腹感。";
                    break;
                case 8:
                    data.title = "9.糖尿病患者的初期症状有哪些？";
                    data.des = "您好，糖尿病的典型症状有：①“三多一少”：多饮、多尿、多食和体重减少；②乏力；③皮肤瘙痒；④视力下降或视物模糊；⑤手足麻木；⑥腹泻和便秘交替。但是不能仅仅依靠症状来诊断糖尿病，没有症状并不代表不是糖尿病，糖尿病真正的评判标准来自血糖。";
                    break;
                case 9:
                    data.title = "10.糖尿病患者的饮食注意事项有哪些？";
                    data.des = "糖尿病患者必须克服抽烟、饮酒、大吃大喝等不良的生活习惯，根据医生设置的营养处方做到合理用餐，在保障营养的前提下，避免摄入高热量食物，多进食高纤维食物，保证维生素、微量元素的摄入，少进食肥厚甘味，要清淡饮食。";
                    break;
                case 10:
                    data.title = "11.糖尿病患者的运动注意事项有哪些？";
                    data.des = "糖尿病患者需长期坚持适量的锻炼，从而增加热量的利用和胰岛素的敏感性。运动要适量，青年人运动后心率达到每分钟120次以上，老年人运动后心率达到每分钟100次以上，并且持续30分钟，每周至少5次。临床试验表明，长期坚持适量运动的患者，平均血糖可以下降2～3mmol/L。";
                    break;
                case 11:
                    data.title = "12.糖尿病能治好吗？";
                    data.des = "您好，目前的医疗水平并不能治好糖尿病，只能通过改善患者的生活方式、用药等手段来控制病情。";
                    break;
                case 12:
                    data.title = "13.吃糖多了就会得糖尿病吗？";
                    data.des = "您好，很多人认为，糖尿病是因为吃糖多、吃水果多而得的。事实并非如此，除了遗传因素以外，肥胖和超重是导致糖尿病的主要原因，因此，糖尿病与吃糖多几乎没有关系，反而是吃肉多更容易得糖尿病。\n人肥胖时，对内源性或外源性胰岛素的反应均有所降低，即表现为胰岛素抵抗，也是2型糖尿病的最主要病因。肉、蛋、鱼虽然含糖量不高，但却富含蛋白质和脂肪，长期大量食用后在体内可转换为葡萄糖，导致血糖升高。同时，肉和脂肪的代谢也要依靠人体分泌的胰岛素，会加重胰腺的负担，导致肥胖者胰岛素受体数量减少，容易出现糖代谢缺陷，从而引发糖尿病。 \n不论是糖尿病患者还是健康人，都应适当吃肉食，不能偏重某种食品，营养要全面，只不过糖尿病患者要少摄入高油、高脂食物，肉类等食物应放在主食后食用。";
                    break;
                case 13:
                    data.title = "14.糖尿病会遗传吗？";
                    data.des = "您好，糖尿病发病主要与种族、遗传因素、环境因素、人口老龄化等有关。2型糖尿病有家庭聚集性发病趋势，患者直系亲属的患病率比无糖尿病家族史者高4～10倍。当然，也不是所有具有糖尿病家族史者都一定会患病，这还取决于个体自身因素，如肥胖、运动不足等。";
                    break;
                case 14:
                    data.title = "15.怎样预防糖尿病？";
                    data.des = "您好，预防糖尿病应采取的措施有以下几个方面： \n（1）防止和纠正肥胖。 \n（2）避免高脂肪饮食。 \n（3）饮食要保证合理的体重，以及工作、生活的需要。食物成分要合理，碳水化合物以非精制、富含可溶性维生素为好，占食物总热量的50%～65%；脂肪占食物总热量的15%～20%（多不饱和脂肪酸与饱和脂肪酸比例大于1.5）；蛋白质占食物总热量的10%～15%；多吃蔬菜。 \n（4）增加体力活动，参加体育锻炼。 \n（5）避免或少用对糖代谢不利的药物。 \n（6）积极发现和治疗高血压、高血脂和冠心病。 \n（7）戒除烟酒等不良习惯。 \n（8）中老年人要定期进行健康查体，除常规空腹血糖外，还应重视餐后2小时血糖的测定。";
                    break;
                case 15:
                    data.title = "16.得了糖尿病怎么办？";
                    data.des = "（1）多学点儿，就是接受糖尿病教育。可以多看看糖尿病的书籍、报刊、电视，多听糖尿病的讲座，增加自己对糖尿病基础知识和糖尿病防治方法的了解。\n（2）少吃点，就是糖尿病的营养治疗。对肥胖或超重者，少吃点就意味着改掉大吃大喝的不良习惯，不吸烟，不喝酒，长期坚持，使体重达到或接近理想的体重状态。\n（3）勤动点，就是糖尿病的运动治疗。对所有糖尿病患者增加自己的体力活动时间和运动量，特别要注意饮食量和运动量的相互平衡，避免肥胖和消瘦的发生。\n（4）放松点，就是糖尿病的心理治疗。每个糖尿病患者都应树立战胜疾病的信心，做到乐观、开朗、豁达，注意放松，避免长期精神紧张。";
                    break;
                case 16:
                    data.title = "17.胰岛素有哪些副作用？";
                    data.des = "胰岛素是比较安全的药物，一般来说，按照正确的方法使用胰岛素，其不良反应的发生率很低。主要的副作用有低血糖与低血糖反应、过敏反应、注射部位脂肪萎缩/增生。此外，尚可见胰岛素水肿以及视力模糊、屈光不正、体重增加等。";
                    break;
                case 17:
                    data.title = "18.糖尿病患者吃什么药？";
                    data.des = "糖尿病患者吃药是根据病情来决定的，起初较轻微的时候可以不吃药，需靠饮食、运动来控制血糖。使用何种药物治疗，必须根据自身的疾病情况来定。";
                    break;
                case 18:
                    data.title = "19.常见的降糖药物有哪些？";
                    data.des = "常见的降糖药物分为口服降糖药和胰岛素两大类。对于胰岛素依赖型糖尿病，由于患者体内的胰岛素量不足，所以只有补充相应数量的外源性胰岛素才能使病情得以控制。非胰岛素依赖型糖尿病患者，如果体格明显瘦弱或有感染、发热及酮症酸中毒的症状，或患者需进行手术治疗的疾病，或妊娠妇女等情况，也可使用胰岛素治疗。\n目前口服降血糖药物有四大类，即磺脲类、双胍类、α-葡萄糖苷酶抑制剂以及胰岛素增敏剂。磺脲类主要是促进胰岛β细胞释放胰岛素，以发挥降血糖的作用；双胍类主要是抑制肠道对葡萄糖的吸收，增加组织对葡萄糖的利用，从而起到降低血糖的作用；α-葡萄糖苷酶抑制剂是目前应用广泛的降糖药，如拜糖平，它主要抑制小肠内淀粉酶、麦芽糖酶，使食物在小肠内消化和葡萄糖的吸收减缓，从而起到降血糖的作用；胰岛素增敏剂主要是增加胰岛素受体对胰岛素的敏感度。";
                    break;
                case 19:
                    data.title = "20.父亲有糖尿病，儿子得糖尿病的概率有多大？";
                    data.des = "您好，糖尿病目前有多种类型，大多数人患的2型糖尿病是一个多基因遗传病，不能计算患病概率。目前只能说，如果家里有多位亲属患糖尿病，则其患病概率比没有家族史的人高。建议您保持健康、规律的饮食，定期运动、体检。";
                    break;
                case 20:
                    data.title = "21.每天的摄糖量多少合适？";
                    data.des = "您好，实际上并没有摄糖的概念，就是碳水化合物。通常按照标准体重计算每天需要的碳水化合物、脂肪和蛋白质。营养学家们推荐的每日摄入白糖总量大约为30～40克，即不要超过每日摄入总碳水化合物的10%。 小孩每千克每天摄糖量应比成人少，体重20千克的小孩，每天吃糖不宜超过10克。 \n许多食物中含糖，如淀粉类、水果等，它们在体内代谢的最终产物是水和二氧化碳，是高能量物质，但是多余的会转变为脂肪。一般食物中的糖类已经够我们人体所需，不用另外摄取。为了预防疾病，不要吃零食类的糖。";
                    break;
                case 21:
                    data.title = "22.吃什么食物降血糖？";
                    data.des = "没有任何食物可以降血糖，食物只分升糖多和少。";
                    break;
                case 22:
                    data.title = "23.只要是甜的东西，糖尿病患者就不能吃吗？";
                    data.des = "很多糖尿病患者不敢吃“甜”食。其实，“甜”食不完全等同于糖类。除了葡萄糖、果糖、蔗糖等单糖和双糖外，还有糖精、木糖醇、阿斯巴甜、麦芽糖等非糖甜味剂。这些甜味剂虽然可增加食品的甜度，但不会增加食品的热量，所以糖尿病患者是可以放心食用的。";
                    break;
                case 23:
                    data.title = "24.什么时候测血糖？";
                    data.des = "不同的患者病情不同，血糖测量的时间也有一定的差异。当血糖水平很高时，首先要关注空腹血糖水平，有低血糖风险者（老年人、血糖控制较好者）也应测定餐前血糖；餐后2小时血糖监测适用于空腹血糖已获得良好控制但仍不能达到治疗目标者。";
                    break;
                case 24:
                    data.title = "25.糖尿病患者能怀孕吗？";
                    data.des = "糖尿病患者要在血糖严格控制的情况下怀孕，而且需要全面评估全身脏器受累的情况，在产科专业医生的指导下妊娠。";
                    break;
                case 25:
                    data.title = "26.糖尿病常见的并发症有哪些？";
                    data.des = "糖尿病常见的并发症有：皮肤瘙痒、皮肤感染、糖尿病酮症和酮症酸中毒、低血糖和低血糖昏迷、糖尿病肾病、糖尿病周围神经病变、糖尿病性心脏病、糖尿病性脑血管病、糖尿病神经源性膀胱、糖尿病足等。";
                    break;
                // The final entry sets its title to an empty string rather than leaving it null,
                // so its description is its only content.
                case 26:
                    data.title = "";
                    data.des = "如果您对糖尿病的内容感兴趣，您可以在随糖App的健康百科中进行浏览，也可以关注随糖公众号（suitang365），每天都有精彩内容。";
                    break;
            }
            // Added once per pass, after the switch has set both fields, so the list order matches
            // the index order.
            list.add(data);
        }
        // 创建适配器
        if (mAdapter == null) {
            mAdapter = new CustomeryyAdapter(this, list);
        }
        // Runs whether or not the adapter already existed, so the ListView always ends up bound to
        // mAdapter.
        mCustomeryyListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        // The base-class click handler runs first for every click, before the id dispatch below.
        super.onClick(view);
        // Any id other than these two gets no handling beyond the base-class call.
        switch (view.getId()) {
            case R.id.img_back:
                // The back icon behaves the same as the system back key.
                onBackPressed();
                break;
            case R.id.iv_yjfk:
                // Explicit intent to FaqActivity. This activity is not finished, so it stays on
                // the back stack beneath the new screen.
                Intent intent = new Intent();
                intent.setClass(this, FaqActivity.class);
                startActivity(intent);
                break;
        }
    };
}
